// Stand-in for DroidParts' @Table (org.droidparts.annotation.sql), which no registry serves:
// names the table an Entity class is stored in.
package org.droidparts.annotation.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();
}
