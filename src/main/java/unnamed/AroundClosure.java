package unnamed;

/** A click closure whose state holds the listener, the view and the join point; the click aspect proceeds into it. */
public abstract class AroundClosure extends org.aspectj.runtime.internal.AroundClosure {
    public AroundClosure(Object[] state) {
        super(state);
    }
}
