/*
 * Supplies executors through a replaceable strategy read via getProvider, defaulting to one that
 * builds unbounded-queue pools.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder {
    public static class DefaultExecutor implements ExecutorStrategy {

        @Override
        public ExecutorService newExecutor(ThreadFactory threadFactory, PowerMode powerMode) {
            // Power mode is not consulted, so every call yields a single-worker pool.
            return newPool(1, threadFactory, powerMode);
        }

        // Fixed-size pool whose idle core threads time out after 60 seconds
        public ExecutorService newPool(int coreNumber, ThreadFactory threadFactory, PowerMode powerMode) {
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(coreNumber, coreNumber, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), threadFactory);
            // Needed because core equals maximum, so without it idle threads would never exit.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            // The wrapper hides the pool so callers cannot cast it and reconfigure sizes.
            return Executors.unconfigurableExecutorService(threadPoolExecutor);
        }
    }

    public static final ExecutorStrategy DEFAULT = new DefaultExecutor();

    /**
     * Volatile so a replaced strategy is visible to all threads.
     */
    public static volatile ExecutorStrategy provider = DEFAULT;

    public static ExecutorStrategy getProvider(){
        return provider;
    }
}
