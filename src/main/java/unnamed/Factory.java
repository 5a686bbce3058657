package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

/** The join-point factory that woven click code builds its static parts and join points with; AspectJ's own does the work. */
public class Factory {
    private final org.aspectj.runtime.reflect.Factory factory;

    public Factory(String filename, Class<?> lexicalClass) {
        factory = new org.aspectj.runtime.reflect.Factory(filename, lexicalClass);
    }

    public JoinPoint.StaticPart makeSJP(String kind, Signature signature, int line) {
        return factory.makeSJP(kind, signature, line);
    }

    public MethodSignature makeMethodSig(String modifiers, String methodName, String declaringType,
                                         String paramTypes, String paramNames, String exceptionTypes, String returnType) {
        return factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public static JoinPoint makeJP(JoinPoint.StaticPart staticPart, Object thisObject, Object target, Object arg) {
        return org.aspectj.runtime.reflect.Factory.makeJP(staticPart, thisObject, target, arg);
    }
}
