package unnamed

/** Marks a click handler that is to run once per tap burst (the click aspect's pointcut). */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.EXPRESSION)
@Retention(AnnotationRetention.SOURCE)
annotation class SingleClick
