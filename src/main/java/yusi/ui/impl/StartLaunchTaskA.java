package yusi.ui.impl;

/**
 * Runnable that opens the main screen.
 */
class StartLaunchTaskA implements Runnable
{
    final StartActivity activity;
    
    StartLaunchTaskA(StartActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.jumpToMain();
    }
}
