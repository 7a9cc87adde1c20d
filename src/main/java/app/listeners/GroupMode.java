/*
 * Four grouping modes; DEFAULT comes first, so its ordinal is 0.
 */
package app.listeners;

public enum GroupMode {
   DEFAULT,
   PHOTO_VIDEO,
   USERNAME_DATE,
   USERNAME;
}
