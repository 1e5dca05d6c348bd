/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.taldabex.component.owner_certification.app;

public class OwnerCertRegistApplication {
}
