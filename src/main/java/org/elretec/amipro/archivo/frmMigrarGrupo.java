package org.elretec.amipro.archivo;

import javax.swing.JInternalFrame;

/**
 * The groups migration screen, missing from the sources: frmMigrarClientes uses it only as the
 * name of its log (frmMigrarGrupo.class), so it holds nothing else.
 */
public class frmMigrarGrupo extends JInternalFrame {
}
