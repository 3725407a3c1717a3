package in.co.welrovan.ezy_bzly;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed table of area boards, each an id paired with a display name.
 */
public class officeMapping {

    public List<officeMapping.office> _areaboard;


    public officeMapping() {

        _areaboard = new ArrayList<officeMapping.office>();
        _areaboard.add(new officeMapping.office(1, "Ranchi"));
        _areaboard.add(new officeMapping.office(2, "Jamshedpur"));
        _areaboard.add(new officeMapping.office(3, "Dhanbad"));
        _areaboard.add(new officeMapping.office(4, "Dumka"));
        _areaboard.add(new officeMapping.office(5, "Hazaribagh"));
        _areaboard.add(new officeMapping.office(6, "Medininagar"));


    }


    /**
     * Non-static inner class. The fields are package-private; id is the area board's number, which
     * circles carry as their subId.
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
