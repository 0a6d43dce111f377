// Stand-in for the host program's API: the role of what a contact feature hands on to process its pairs
// (a friction model, ...).
package com.zentaria.applapi;

public interface ContactProcessor {
}
