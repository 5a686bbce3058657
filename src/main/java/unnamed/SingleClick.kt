package unnamed

/** Marks a click handler that is to run once per tap burst (the click aspect's pointcut). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SingleClick
