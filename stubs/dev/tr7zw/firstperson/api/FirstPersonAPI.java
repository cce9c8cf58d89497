// Stand-in for the First Person mod API (tr7zw FirstPerson): the mod is not loaded, so the player is never drawn in first person.
package dev.tr7zw.firstperson.api;

public class FirstPersonAPI {
    public static boolean isRenderingPlayer() {
        return false;
    }
}
