package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The closure a click aspect runs in place of a woven click body: its state holds the listener, the
 * view and the join point, and run() calls the body with them. No weaving here, so callers build and
 * run closures themselves.
 */
public abstract class AjcClosure extends AroundClosure {
    public AjcClosure(Object[] state) {
        super(state);
    }
}
