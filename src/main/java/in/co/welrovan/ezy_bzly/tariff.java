/*
 * Builds, in the constructor, a fresh public list of nine tariff records, each an integer id and a
 * label. The records are held in an inner office type with package-access fields.
 */
package in.co.welrovan.ezy_bzly;

import java.util.ArrayList;
import java.util.List;

public class tariff {

    public List<tariff.office> _tariff;

    public tariff(){
        _tariff = new ArrayList<>();
        // Ids run from 1 to 10 with 5 absent, so index and id differ; for example, index 4 holds
        // id 6.
        _tariff.add(new tariff.office(1, "DS-1 (a)"));
        _tariff.add(new tariff.office(2, "DS-1 (b)"));
        _tariff.add(new tariff.office(3, "DS-II"));
        _tariff.add(new tariff.office(4, "DS-III"));
        _tariff.add(new tariff.office(6, "NDS-I"));
        _tariff.add(new tariff.office(7, "NDS-II"));
        _tariff.add(new tariff.office(8, "NDS-III"));
        _tariff.add(new tariff.office(9, "IAS-I"));
        _tariff.add(new tariff.office(10, "IAS-II"));

    }
    public class office {
        int id;
        String name;


        public office(int id, String name){
            this.id = id;
            this.name = name;

        }

    }
}
