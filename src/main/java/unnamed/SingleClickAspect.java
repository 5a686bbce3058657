/*
 * Throttles woven click handlers through one shared instance. aroundClick keys each call by its
 * first argument when that is a View, or else by the handler object, and runs the call only if 500
 * ms of uptime have passed since that key's last run.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The click aspect: a woven click proceeds into its body unless the same view was clicked within the
 * throttle window.
 */
public class SingleClickAspect {
    private static final long THROTTLE_MS = 500;
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();
    private final Map<Object, Long> lastClicks = new WeakHashMap<>();

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundClick(ProceedingJoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        Object key = args.length > 0 && args[0] instanceof View ? args[0] : joinPoint.getThis();
        long now = SystemClock.uptimeMillis();
        Long last = lastClicks.get(key);
        // A repeat click 300 ms later returns null without running the body and keeps the stored
        // time, so the window counts from the last accepted click.
        if (last != null && now - last < THROTTLE_MS) {
            return null;
        }
        lastClicks.put(key, now);
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
