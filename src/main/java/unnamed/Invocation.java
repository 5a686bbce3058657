package unnamed;

import org.aspectj.runtime.internal.AroundClosure;

/** A click closure run through invoke(); see AjcClosure. */
public abstract class Invocation extends AroundClosure {
    public Invocation(Object[] state) {
        super(state);
    }

    public abstract Object invoke(Object[] args);

    @Override
    public Object run(Object[] args) {
        return invoke(args);
    }
}
