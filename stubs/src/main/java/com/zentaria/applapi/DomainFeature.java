// Stand-in for the host program's API: one of the names of the part that adds equations (see ad).
package com.zentaria.applapi;

public interface DomainFeature extends ad {
}
