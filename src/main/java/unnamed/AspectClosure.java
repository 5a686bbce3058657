package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

/** A click closure whose state holds the listener, the item click's arguments and the join point; see AjcClosure. */
public abstract class AspectClosure extends AroundClosure {
    public AspectClosure(Object[] state) {
        super(state);
    }
}
