/*
 * Database file name and schema version, extending the droidparts DB contract.
 */
package com.torrato.migao.db;

public interface DB extends org.droidparts.contract.DB {

    String FILE = "hanyihang.sqlite";
    int VERSION = 2;
}
