/*
 * Builds a fixed list of divisions in its constructor, each tied to a circle of circleList through
 * subId. The ids run from 1 to 44 in insertion order, but the subIds are not sorted. Code that
 * groups divisions by circle must filter the list rather than rely on contiguous runs.
 */
package in.co.welrovan.ezy_bzly;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed table of divisions, each with its own id, the id of its circle as subId, and a display
 * name.
 */
public class divisionList {

    /**
     * A public list rebuilt on every constructor call; its insertion order is the list order.
     */
    public List<divisionList.office> _division;


    public divisionList() {

        _division = new ArrayList<divisionList.office>();
        // Circle 1 owns ids 1 to 7, the longest run for any circle.
        _division.add(new divisionList.office(1, 1, "Ranchi Rural"));
        _division.add(new divisionList.office(2, 1, "Ranchi East"));
        _division.add(new divisionList.office(3, 1, "Kanke"));
        _division.add(new divisionList.office(4, 1, "Ranchi Central"));
        _division.add(new divisionList.office(5, 1, "Doranda"));
        _division.add(new divisionList.office(6, 1, "Ranchi West"));
        _division.add(new divisionList.office(7, 1, "Khunti"));
        _division.add(new divisionList.office(8, 2, "Gumla"));
        _division.add(new divisionList.office(9, 2, "Simdega"));
        _division.add(new divisionList.office(10, 2, "Lohardaga"));
        // From here on the subIds leave rising order (14, 15, then 3, 5, 3). As a result, circle
        // 3's divisions sit at ids 15, 17 and 41, not together.
        _division.add(new divisionList.office(11, 14, "Daltonganj"));
        _division.add(new divisionList.office(12, 14, "Latehar"));
        _division.add(new divisionList.office(13, 15, "Garhwa"));
        _division.add(new divisionList.office(14, 15, "Nagar Untari"));
        _division.add(new divisionList.office(15, 3, "Jamshedpur"));
        // This entry carries circle 5 while the one before it carries 3, so a filter for circle 5
        // returns ids 16 and 19.
        _division.add(new divisionList.office(16, 5, "Adityapur"));
        _division.add(new divisionList.office(17, 3, "Ghatshila"));
        _division.add(new divisionList.office(18, 4, "Chaibasa"));
        _division.add(new divisionList.office(19, 5, "Saraikela"));
        _division.add(new divisionList.office(20, 4, "Chakradharpur"));
        _division.add(new divisionList.office(21, 11, "Hazaribagh"));
        _division.add(new divisionList.office(22, 11, "Chatra"));
        _division.add(new divisionList.office(23, 12, "Ramgarh"));
        _division.add(new divisionList.office(24, 12, "Patratu"));
        _division.add(new divisionList.office(25, 13, "Giridih"));
        _division.add(new divisionList.office(26, 13, "Rajdhanwar"));
        _division.add(new divisionList.office(27, 13, "Koderma"));
        // Circle 8 holds ids 28, 29 and 33, split apart by entries for circles 10 and 9.
        _division.add(new divisionList.office(28, 8, "Jamtara"));
        _division.add(new divisionList.office(29, 8, "Dumka"));
        _division.add(new divisionList.office(30, 10, "Sahebganj"));
        _division.add(new divisionList.office(31, 10, "Pakur"));
        _division.add(new divisionList.office(32, 9, "Deoghar"));
        _division.add(new divisionList.office(33, 8, "Godda"));
        // Circle 6 has five divisions (ids 34 to 38), second only to circle 1.
        _division.add(new divisionList.office(34, 6, "Dhanbad"));
        _division.add(new divisionList.office(35, 6, "Nirsa"));
        _division.add(new divisionList.office(36, 6, "Govindpur"));
        _division.add(new divisionList.office(37, 6, "Jharia"));
        _division.add(new divisionList.office(38, 6, "Katras"));
        _division.add(new divisionList.office(39, 7, "Chas"));
        _division.add(new divisionList.office(40, 7, "Bermo"));
        // The last four ids (41 to 44) each add to an earlier circle: 3, 14, 11 and 9.
        _division.add(new divisionList.office(41, 3, "Mango"));
        _division.add(new divisionList.office(42, 14, "Japla"));
        _division.add(new divisionList.office(43, 11, "Barkatta"));
        _division.add(new divisionList.office(44, 9, "Madhupur"));


    }


    /**
     * Non-static inner class. The fields are package-private; id is the division's number, which
     * subdivisions carry as their subId, and subId is its circle's id.
     */
    public class office {
        int id;
        /**
         * The circle id this division belongs to. The values used cover 1 to 15, every id in
         * circleList.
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
