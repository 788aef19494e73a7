package yusi.ui.impl;

/**
 * Runnable that opens the main screen, the same as StartLaunchTaskA.
 */
class StartLaunchTaskB implements Runnable
{
    final StartActivity activity;
    
    StartLaunchTaskB(StartActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.jumpToMain();
    }
}
