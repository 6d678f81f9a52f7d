/*
 * Checks ExecutorHolder's swappable static provider and its default strategy. For every PowerMode,
 * newExecutor must run tasks in order on one thread from the given factory. newPool must create no
 * more threads than its size, queue the extra tasks, and reject sizes below one. A shared counting
 * factory names threads t1, t2 and so on, so tests can assert how many threads were made.
 */
package executor;

import static org.junit.Assert.*;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class ExecutorHolderTest {
    private final AtomicInteger threads = new AtomicInteger();
    private final ThreadFactory factory = r -> new Thread(r, "t" + threads.incrementAndGet());

    @Test
    public void providerIsDefaultUntilSwapped() {
        assertSame(ExecutorHolder.DEFAULT, ExecutorHolder.getProvider());
        ExecutorStrategy other = (f, m) -> null;
        ExecutorHolder.provider = other;
        assertSame(other, ExecutorHolder.getProvider());
        // Restores the shared static provider so later tests still see DEFAULT.
        ExecutorHolder.provider = ExecutorHolder.DEFAULT;
    }

    @Test
    public void newExecutorRunsTasksInOrderOnOneFactoryThread() throws Exception {
        for (PowerMode mode : PowerMode.values()) {
            // Reset for each mode so the single expected thread is named t1 again.
            threads.set(0);
            ExecutorService executor = ExecutorHolder.getProvider().newExecutor(factory, mode);
            StringBuilder order = new StringBuilder();
            Future<String> last = null;
            for (int i = 0; i < 3; i++) {
                int n = i;
                last = executor.submit(() -> Thread.currentThread().getName() + order.append(n));
            }
            // Only in-order runs on one thread give t1 plus 012: the third task appends 2 after 0
            // and 1 are already in the builder.
            assertEquals("t1012", last.get());
            assertEquals(1, threads.get());
            executor.shutdown();
        }
    }

    @Test
    public void newPoolQueuesTasksBeyondItsNThreads() throws Exception {
        ExecutorService pool = new ExecutorHolder.DefaultExecutor().newPool(2, factory, PowerMode.HIGH_SPEED);
        assertFalse(pool instanceof ThreadPoolExecutor);
        AtomicInteger done = new AtomicInteger();
        for (int i = 0; i < 6; i++) {
            pool.submit(done::incrementAndGet);
        }
        pool.shutdown();
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(6, done.get());
        // Six tasks ran but only two threads were created, so four tasks waited in the queue.
        assertEquals(2, threads.get());
    }

    @Test(expected = IllegalArgumentException.class)
    public void newPoolRefusesSizeBelowOne() {
        new ExecutorHolder.DefaultExecutor().newPool(0, factory, PowerMode.LOW_POWER);
    }
}
