package in.co.welrovan.ezy_bzly;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed table of circles, each with its own id, the id of its area board as subId, and a display
 * name.
 */
public class circleList {

    public List<circleList.office> _circle;


    public circleList() {

        _circle = new ArrayList<circleList.office>();
        _circle.add(new circleList.office(1, 1, "Ranchi Circle"));
        _circle.add(new circleList.office(2, 1, "Gumla Circle"));
        _circle.add(new circleList.office(3, 2, "Jamshedpur Circle"));
        _circle.add(new circleList.office(4, 2, "Chaibasa Circle"));
        _circle.add(new circleList.office(5, 2, "Saraikela Circle"));
        _circle.add(new circleList.office(6, 3, "Dhanbad Circle"));
        _circle.add(new circleList.office(7, 3, "Bokaro Circle"));
        _circle.add(new circleList.office(8, 4, "Dumka Circle"));
        _circle.add(new circleList.office(9, 4, "Deoghar Circle"));
        _circle.add(new circleList.office(10, 4, "Sahebganj Circle"));
        _circle.add(new circleList.office(11, 5, "Hazaribagh Circle"));
        _circle.add(new circleList.office(12, 5, "Ramgarh Circle"));
        _circle.add(new circleList.office(13, 5, "Giridih Circle"));
        _circle.add(new circleList.office(14, 6, "Medininagar Circle"));
        _circle.add(new circleList.office(15, 6, "Garhwa Circle"));


    }


    /**
     * Non-static inner class. The fields are package-private; id is the circle's number, subId its
     * area board's id.
     */
    public class office {
        int id;
        int subId;
        String name;

        public office(int id, int subId, String name) {
            this.id = id;
            this.subId = subId;
            this.name = name;

        }

    }
}
