package unnamed;

import org.aspectj.lang.ProceedingJoinPoint;

/** A click closure linked to its join point through linkJoinPoint; see AroundClosure. */
public abstract class JoinPointClosure extends org.aspectj.runtime.internal.AroundClosure {
    public JoinPointClosure(Object[] state) {
        super(state);
    }

    public ProceedingJoinPoint linkJoinPoint(int flags) {
        return linkClosureAndJoinPoint(flags);
    }
}
