package net.ralrivel.project.megrez.function.main;

/**
 * 启动页停留结束后打开下一个页面
 */
class SplashRedirectTask implements Runnable
{
    final SplashActivity activity;
    
    SplashRedirectTask(SplashActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.openNext();
    }
}
