/*
 * Declares a class with no members and no declared supertype.
 */
package com.peldeto.g3.module.person.home;

public class HomePersonMainActivity {
}
