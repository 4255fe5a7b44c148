package org.elretec.amipro.seguridad;

/**
 * The PostgreSQL backup of the security module. Menus.bakPostgresql names it only as the logger of
 * its read errors.
 */
public class backPosgresql {
}
