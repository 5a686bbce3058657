/*
 * Gives woven classes longer names for building join point data. Each method forwards its
 * arguments unchanged, either to a shorter-named helper inherited from Factory (makeSJP,
 * makeMethodSig, makeJP) or, in the array form, to AspectJ's own Factory.makeJP.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/** Factory under the longer member names that some woven classes call. */
public class JoinPointFactory extends Factory {
    public JoinPointFactory(String filename, Class<?> lexicalClass) {
        super(filename, lexicalClass);
    }

    public JoinPoint.StaticPart makeStaticPart(String kind, MethodSignature signature, int line) {
        return makeSJP(kind, signature, line);
    }

    /**
     * All seven signature parts arrive as text and go to makeMethodSig in the same order.
     */
    public MethodSignature makeMethodSignature(String modifiers, String methodName, String declaringType,
                                               String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    /**
     * Java picks this overload for one argument and the Object[] overload below when the arguments
     * already come as an array.
     */
    public static JoinPoint makeJoinPoint(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return makeJP(staticPart, thisObject, target, arg);
    }

    /** A join point of a method with several arguments. */
    public static JoinPoint makeJoinPoint(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object[] args) {
        return org.aspectj.runtime.reflect.Factory.makeJP(staticPart, thisObject, target, args);
    }
}
