package DEMO;

/**
 * The export demo that the report screens log their export errors under (Logger name only); the
 * demo itself is not in the sources.
 */
public class frmDemoExportar {
}
