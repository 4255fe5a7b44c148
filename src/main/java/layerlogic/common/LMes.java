package layerlogic.common;

import Components.ComboBox.ComboBoxModel;

/**
 * The months of the year for the period combos: each shows its name and keeps its number, 1 to 12
 * (as date_part('month') gives it).
 */
public class LMes {

    private static final String[] MESES = {"ENERO", "FEBRERO", "MARZO", "ABRIL", "MAYO", "JUNIO", "JULIO",
        "AGOSTO", "SETIEMBRE", "OCTUBRE", "NOVIEMBRE", "DICIEMBRE"};

    public static ComboBoxModel CboMes() {
        ComboBoxModel cbo = new ComboBoxModel();
        for (int i = 0; i < MESES.length; i++) {
            // i + 1 makes the kept value the month number: index 0, ENERO, keeps 1, and DICIEMBRE
            // keeps 12.
            cbo.Add(i + 1, MESES[i]);
        }
        return cbo;
    }
}
