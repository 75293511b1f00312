// Stand-in for the Merlin library (com.novoda.merlin), which the registry doesn't serve: only the
// members the app calls.
package com.novoda.merlin;

public interface Connectable {
    void onConnect();
}
