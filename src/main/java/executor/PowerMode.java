/*
 * Power modes passed to executor strategies; the default strategy ignores them.
 */
package executor;

public enum PowerMode {
    /**
     * 低功耗模式
     */
    LOW_POWER,
    /**
     * 极速模式
     */
    HIGH_SPEED
}
