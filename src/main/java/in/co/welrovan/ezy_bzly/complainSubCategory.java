/*
 * Builds a fixed list of complaint sub-types in its constructor. Each entry's subId is the id of a
 * complainMaster type, so the list can be filtered by the chosen type. For example, the complaint
 * test collects the names with subId 3 and expects exactly those as the choices after Billing is
 * picked.
 */
package in.co.welrovan.ezy_bzly;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed table of complaint sub-types, each with its own id, the id of its complaint type as subId,
 * and a display name.
 */
public class complainSubCategory {

    /**
     * A public, mutable list. Every construction builds a new one, so edits to one instance do not
     * reach another.
     */
    public List<complainSubCategory.office> _complainSubCategory;


    public complainSubCategory() {

        // The order of the add calls is the list order. Ids run from 1 to 23 with no gaps, grouped
        // by subId 1 to 6 in rising order.
        _complainSubCategory = new ArrayList<complainSubCategory.office>();
        _complainSubCategory.add(new complainSubCategory.office(1, 1, "Individual No Supply"));
        _complainSubCategory.add(new complainSubCategory.office(2, 1, "Area Power Failure"));
        _complainSubCategory.add(new complainSubCategory.office(3, 1, "Service Wire Fault"));
        _complainSubCategory.add(new complainSubCategory.office(4, 1, "Transformer Failure"));
        _complainSubCategory.add(new complainSubCategory.office(5, 1, "Line Snapping"));
        _complainSubCategory.add(new complainSubCategory.office(6, 2, "Low Voltage"));
        _complainSubCategory.add(new complainSubCategory.office(7, 2, "High Voltage"));
        _complainSubCategory.add(new complainSubCategory.office(8, 2, "Voltage Fluctuation"));
        _complainSubCategory.add(new complainSubCategory.office(9, 2, "Single Phase Supply"));
        _complainSubCategory.add(new complainSubCategory.office(10, 3, "Bill Not Received"));
        _complainSubCategory.add(new complainSubCategory.office(11, 3, "Excess Billing"));
        _complainSubCategory.add(new complainSubCategory.office(12, 3, "Wrong Meter Reading"));
        _complainSubCategory.add(new complainSubCategory.office(13, 3, "Payment Not Updated"));
        _complainSubCategory.add(new complainSubCategory.office(14, 3, "Name or Address Change"));
        _complainSubCategory.add(new complainSubCategory.office(15, 4, "Meter Defective"));
        _complainSubCategory.add(new complainSubCategory.office(16, 4, "Meter Burnt"));
        _complainSubCategory.add(new complainSubCategory.office(17, 4, "Meter Running Fast"));
        _complainSubCategory.add(new complainSubCategory.office(18, 4, "Meter Shifting"));
        _complainSubCategory.add(new complainSubCategory.office(19, 5, "Connection Not Released"));
        _complainSubCategory.add(new complainSubCategory.office(20, 5, "Load Change"));
        // Type 6 has three sub-types (ids 21 to 23), while type 5 has only two (19 and 20).
        _complainSubCategory.add(new complainSubCategory.office(21, 6, "Electrical Hazard"));
        _complainSubCategory.add(new complainSubCategory.office(22, 6, "Street Light Fault"));
        _complainSubCategory.add(new complainSubCategory.office(23, 6, "Power Theft"));


    }


    /**
     * Non-static inner class. The fields are package-private; id is the sub-type's number, subId
     * its complaint type's id.
     */
    public class office {
        int id;
        /**
         * Matched against complainMaster ids; for example, subId 3 groups ids 10 to 14.
         */
        int subId;
        String name;

        public office(int id, int subId, String name) {
            this.id = id;
            this.subId = subId;
            this.name = name;

        }

    }
}
