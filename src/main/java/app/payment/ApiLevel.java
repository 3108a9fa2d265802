/*
 * Runtime-retained field annotation recording a minimum service level, defaulting to LEVEL_1_4,
 * and a checkValue flag defaulting to false.
 */
package app.payment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiLevel {
    ServiceBase.Level since() default ServiceBase.Level.LEVEL_1_4;
    boolean checkValue() default false;
}
