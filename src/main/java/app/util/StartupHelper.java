/*
 * Holds one process-wide startup state in a singleton, and volatile makes a value set on one
 * thread visible to reads on other threads.
 */
package app.util;

/**
 * 进程启动状态: -1 表示进程刚启动、还没有经过闪屏页; 闪屏页设置为 1
 */
public class StartupHelper {

    private static final StartupHelper INSTANCE = new StartupHelper();
    private volatile int state = -1;

    public static StartupHelper getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
