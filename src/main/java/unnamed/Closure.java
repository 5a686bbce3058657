package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * A click closure that the Dispatcher runs; see AjcClosure. linkJoinPoint hands the closure on (the
 * flags only steer woven code, which there is none of here).
 */
public abstract class Closure extends AroundClosure {
    public Closure(Object[] state) {
        super(state);
    }

    public Closure linkJoinPoint(int flags) {
        return this;
    }
}
