package Components.ComboBox;

import org.amipro.TableModel.ComboBoxDataModel;

/**
 * The combo model that the forms fill item by item (Add) or take ready-made from the catalogs
 * (LMoneda.CboMoneda(), ...): the same text-and-hidden-value model as ComboBoxDataModel.
 */
public class ComboBoxModel extends ComboBoxDataModel {
}
