/*
 * Maps each row of the history table to an entity with a nullable content string and a required
 * date string.
 */
package com.torrato.migao.bean;

import org.droidparts.annotation.sql.Column;
import org.droidparts.annotation.sql.Table;
import org.droidparts.model.Entity;

@Table(name = "history")
public class History extends Entity {

    @Column(name = "content", nullable = true)
    public String content;
    @Column(name = "date", nullable = false)
    public String date;

}
