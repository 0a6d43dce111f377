// Stand-in for the host program's API: what a feature is to the interface that holds it (every feature base is one).
package com.zentaria.applapi;

public interface DomainSetup {
}
