package in.co.welrovan.ezy_bzly;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed table of complaint types, each an id paired with a display name.
 */
public class complainMaster {

    public List<complainMaster.office> _complain;


    public complainMaster() {

        _complain = new ArrayList<complainMaster.office>();
        _complain.add(new complainMaster.office(1, "No Power Supply"));
        _complain.add(new complainMaster.office(2, "Voltage"));
        _complain.add(new complainMaster.office(3, "Billing"));
        _complain.add(new complainMaster.office(4, "Meter"));
        _complain.add(new complainMaster.office(5, "New Connection"));
        _complain.add(new complainMaster.office(6, "Others"));


    }


    /**
     * Non-static inner class. The fields are package-private; id is the complaint type's number,
     * which sub-types carry as their subId.
     */
    public class office {
        int id;
        String name;

        public office(int id, String name) {
            this.id = id;
            this.name = name;

        }

    }
}
