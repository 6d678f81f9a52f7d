/*
 * Declares how an executor is built from a thread factory and power mode.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorStrategy {
    ExecutorService newExecutor(ThreadFactory threadFactory, PowerMode powerMode);
}
