// Stand-in for DroidParts' Entity (org.droidparts.model), which no registry serves: the base of a
// stored row, holding its id.
package org.droidparts.model;

public abstract class Entity {

    /** The row id; 0 until the row is stored. */
    public long id;
}
