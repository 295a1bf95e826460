// Stand-in for DroidParts' DB contract (org.droidparts.contract), which no registry serves: the
// interface the app's own database constants extend; it adds nothing of its own.
package org.droidparts.contract;

public interface DB {
}
