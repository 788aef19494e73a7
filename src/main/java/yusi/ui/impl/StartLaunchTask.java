/*
 * Runnable that calls StartActivity.jumpToMain when run, so the call can be handed to anything
 * that runs a Runnable, such as a Handler.
 */
package yusi.ui.impl;

class StartLaunchTask implements Runnable
{
    final StartActivity activity;
    
    StartLaunchTask(StartActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.jumpToMain();
    }
}
