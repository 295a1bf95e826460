// Stand-in for DroidParts' @Column (org.droidparts.annotation.sql), which no registry serves:
// names the column a field is stored in and whether it may hold null.
package org.droidparts.annotation.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();

    boolean nullable();
}
