/*
 * Builds a fixed in-memory table of subdivision offices in the constructor. Each record carries
 * its own id, a second number subId that several records share, and a display name. Every new
 * subDivisionList fills a fresh public list of 121 records, so each instance owns independent data
 * that callers read or edit through _subdivision. The class offers no lookup, so any grouping by
 * subId has to be done by walking the list.
 */
package in.co.welrovan.ezy_bzly;

import java.util.ArrayList;
import java.util.List;

public class subDivisionList {

    /**
     * Public, mutable and reassignable: entries can be added, removed or replaced from outside,
     * and nothing keeps ids distinct.
     */
    public List<subDivisionList.office> _subdivision;


    /**
     * Insertion order, which callers see as list order, follows the names with case ignored
     * ("kanke" and "sarath" sit among capitalised names), not the ids. So position says nothing
     * about id. Id 1, Tati silwai, is near the end, and the highest id, 125 for Mango-II, sits in
     * the middle.
     */
    public subDivisionList() {

        _subdivision = new ArrayList<subDivisionList.office>();
        // Here id and subId differ: 37 is this record's own number, while 16 is shared with
        // Adityapur-II below. Filtering the list on subId == 16 gives exactly these two records.
        _subdivision.add(new subDivisionList.office(37, 16, "Adityapur-I"));
        _subdivision.add(new subDivisionList.office(38, 16, "Adityapur-II"));
        _subdivision.add(new subDivisionList.office(79, 31, "Amrapara"));
        _subdivision.add(new subDivisionList.office(11, 4, "Ashok Nagar"));
        _subdivision.add(new subDivisionList.office(76, 30, "Barharwa"));
        _subdivision.add(new subDivisionList.office(116, 43, "Barkatta"));
        _subdivision.add(new subDivisionList.office(93, 36, "Barwada"));
        _subdivision.add(new subDivisionList.office(29, 12, "Barwahdih"));
        _subdivision.add(new subDivisionList.office(72, 29, "Basukinath"));
        _subdivision.add(new subDivisionList.office(106, 40, "Bermo(Fusro)"));
        _subdivision.add(new subDivisionList.office(60, 24, "Bhurkunda"));
        _subdivision.add(new subDivisionList.office(3, 1, "Bundu"));
        _subdivision.add(new subDivisionList.office(44, 18, "Chaibasa (R)"));
        _subdivision.add(new subDivisionList.office(43, 18, "Chaibasa (U)"));
        _subdivision.add(new subDivisionList.office(41, 17, "Chakulia-I"));
        // The id and subId ranges overlap but are separate values. Filtering on subId == 39
        // returns four records: Chandankiyari 103, Chas(R) 102, Chas(u) 101 and Gomo 104. The
        // record whose id is 39, by contrast, is Ghatshila, with subId 17.
        _subdivision.add(new subDivisionList.office(103, 39, "Chandankiyari"));
        _subdivision.add(new subDivisionList.office(48, 19, "Chandil"));
        _subdivision.add(new subDivisionList.office(49, 20, "Charadhapur"));
        _subdivision.add(new subDivisionList.office(102, 39, "Chas(R)"));
        _subdivision.add(new subDivisionList.office(101, 39, "Chas(u)"));
        // subId values are not tied to the id ranges either. Chatarpur has id 26 but subId 42,
        // while the neighbouring id 25 (Daltonganj(U)) carries subId 11.
        _subdivision.add(new subDivisionList.office(26, 42, "Chatarpur"));
        _subdivision.add(new subDivisionList.office(55, 22, "Chatra(N)"));
        _subdivision.add(new subDivisionList.office(56, 22, "Chatra(S)"));
        _subdivision.add(new subDivisionList.office(91, 35, "Chirkunda"));
        _subdivision.add(new subDivisionList.office(36, 15, "ChotaGovindpur"));
        _subdivision.add(new subDivisionList.office(54, 21, "Chouparan"));
        _subdivision.add(new subDivisionList.office(113, 11, "Daltonganj(R)"));
        _subdivision.add(new subDivisionList.office(25, 11, "Daltonganj(U)"));
        _subdivision.add(new subDivisionList.office(80, 32, "Deoghar"));
        _subdivision.add(new subDivisionList.office(121, 32, "Deoghar-II"));
        _subdivision.add(new subDivisionList.office(40, 17, "Dhalbhugarh"));
        _subdivision.add(new subDivisionList.office(97, 37, "Diguadih"));
        _subdivision.add(new subDivisionList.office(69, 27, "Domchanch"));
        _subdivision.add(new subDivisionList.office(12, 5, "Doranda"));
        _subdivision.add(new subDivisionList.office(74, 29, "Dumka(R)"));
        _subdivision.add(new subDivisionList.office(73, 29, "Dumka(U)"));
        _subdivision.add(new subDivisionList.office(63, 25, "Dumri"));
        _subdivision.add(new subDivisionList.office(30, 13, "Garwah- I"));
        _subdivision.add(new subDivisionList.office(31, 13, "Garwah- II"));
        _subdivision.add(new subDivisionList.office(109, 8, "Ghaghra"));
        _subdivision.add(new subDivisionList.office(39, 17, "Ghatshila"));
        _subdivision.add(new subDivisionList.office(62, 25, "Giridih(R)"));
        _subdivision.add(new subDivisionList.office(61, 25, "Giridih(U)"));
        _subdivision.add(new subDivisionList.office(92, 36, "Gobindpur"));
        _subdivision.add(new subDivisionList.office(84, 33, "Godda"));
        _subdivision.add(new subDivisionList.office(120, 20, "Goelkera"));
        _subdivision.add(new subDivisionList.office(58, 23, "Gola"));
        _subdivision.add(new subDivisionList.office(105, 40, "Gomia(Kathara)"));
        _subdivision.add(new subDivisionList.office(104, 39, "Gomo"));
        _subdivision.add(new subDivisionList.office(20, 8, "Gumla"));
        _subdivision.add(new subDivisionList.office(10, 4, "Harmu"));
        _subdivision.add(new subDivisionList.office(52, 21, "Hazaribag(R)"));
        _subdivision.add(new subDivisionList.office(51, 21, "Hazaribag(U)"));
        _subdivision.add(new subDivisionList.office(13, 5, "HEC"));
        _subdivision.add(new subDivisionList.office(86, 34, "Hirapur"));
        _subdivision.add(new subDivisionList.office(42, 17, "Jadugora"));
        _subdivision.add(new subDivisionList.office(107, 40, "Jainamore"));
        _subdivision.add(new subDivisionList.office(70, 28, "Jamtara"));
        _subdivision.add(new subDivisionList.office(65, 26, "Jamua"));
        _subdivision.add(new subDivisionList.office(27, 42, "Japla"));
        _subdivision.add(new subDivisionList.office(83, 32, "Jassidih"));
        // Names are plain strings that keep their own spacing and punctuation. "JSR(Karandih)"
        // below and "Karandih" with id 110 are separate records, both with subId 15, and
        // String.equals treats the two names as different.
        _subdivision.add(new subDivisionList.office(95, 37, "Jharia"));
        _subdivision.add(new subDivisionList.office(33, 15, "JSR(Karandih)"));
        _subdivision.add(new subDivisionList.office(35, 15, "Jugsalai"));
        _subdivision.add(new subDivisionList.office(68, 27, "Jumritilliya"));
        _subdivision.add(new subDivisionList.office(108, 8, "Kamdara"));
        _subdivision.add(new subDivisionList.office(8, 3, "kanke"));
        _subdivision.add(new subDivisionList.office(110, 15, "Karandih"));
        _subdivision.add(new subDivisionList.office(88, 34, "Karkend"));
        _subdivision.add(new subDivisionList.office(100, 38, "Kartras"));
        _subdivision.add(new subDivisionList.office(53, 43, "Katkamsandi"));
        _subdivision.add(new subDivisionList.office(18, 7, "Khunti"));
        _subdivision.add(new subDivisionList.office(67, 27, "Koderma"));
        _subdivision.add(new subDivisionList.office(5, 2, "Kokar"));
        _subdivision.add(new subDivisionList.office(22, 9, "Kolebira"));
        _subdivision.add(new subDivisionList.office(59, 24, "Kujju"));
        _subdivision.add(new subDivisionList.office(24, 10, "Kuru"));
        _subdivision.add(new subDivisionList.office(4, 2, "Lalpur"));
        _subdivision.add(new subDivisionList.office(28, 12, "Latehar"));
        _subdivision.add(new subDivisionList.office(23, 10, "Lohardagga"));
        _subdivision.add(new subDivisionList.office(99, 38, "Loyabad (ganeshpur)"));
        _subdivision.add(new subDivisionList.office(82, 44, "Madupur"));
        _subdivision.add(new subDivisionList.office(85, 33, "Mahagama"));
        _subdivision.add(new subDivisionList.office(9, 4, "Main Road"));
        _subdivision.add(new subDivisionList.office(16, 6, "Mander"));
        _subdivision.add(new subDivisionList.office(34, 41, "Mango"));
        // Mango (34) and Mango-II (125) share subId 41 and sit next to each other by name, yet
        // their ids are far apart.
        _subdivision.add(new subDivisionList.office(125, 41, "Mango-II"));
        _subdivision.add(new subDivisionList.office(119, 18, "Manjhari"));
        _subdivision.add(new subDivisionList.office(50, 20, "Manoharpur"));
        _subdivision.add(new subDivisionList.office(71, 28, "Mihijam"));
        _subdivision.add(new subDivisionList.office(96, 37, "Mukunda"));
        _subdivision.add(new subDivisionList.office(32, 14, "NagarUtari"));
        _subdivision.add(new subDivisionList.office(87, 34, "Nayabazar"));
        _subdivision.add(new subDivisionList.office(89, 35, "Nirsa-1"));
        _subdivision.add(new subDivisionList.office(90, 35, "Nirsa-2"));
        _subdivision.add(new subDivisionList.office(45, 18, "Nowamundi"));
        _subdivision.add(new subDivisionList.office(2, 1, "Ormanjhi"));
        _subdivision.add(new subDivisionList.office(78, 31, "Pakur"));
        _subdivision.add(new subDivisionList.office(124, 31, "Pakur(Rural)"));
        _subdivision.add(new subDivisionList.office(115, 11, "Patan"));
        _subdivision.add(new subDivisionList.office(66, 26, "Rajdhanwar"));
        _subdivision.add(new subDivisionList.office(47, 19, "Rajkharshawan"));
        _subdivision.add(new subDivisionList.office(77, 30, "Rajmahal"));
        _subdivision.add(new subDivisionList.office(57, 23, "Ramgarh"));
        _subdivision.add(new subDivisionList.office(15, 6, "Ratu Chatti"));
        _subdivision.add(new subDivisionList.office(17, 6, "Ratu Road"));
        _subdivision.add(new subDivisionList.office(6, 2, "RMCH"));
        _subdivision.add(new subDivisionList.office(75, 30, "Sahebganj"));
        _subdivision.add(new subDivisionList.office(123, 30, "Sahebganj(Rural)"));
        _subdivision.add(new subDivisionList.office(81, 44, "sarath"));
        _subdivision.add(new subDivisionList.office(117, 25, "Saria"));
        _subdivision.add(new subDivisionList.office(46, 19, "Sarikela"));
        _subdivision.add(new subDivisionList.office(21, 9, "Simdega"));
        _subdivision.add(new subDivisionList.office(98, 37, "Sindri"));
        // Tati silwai has id 1 and subId 1, the only record in this list where the two numbers are
        // equal. Code comparing the two fields will find them matching only here.
        _subdivision.add(new subDivisionList.office(1, 1, "Tati silwai"));
        _subdivision.add(new subDivisionList.office(122, 30, "TinPahar"));
        _subdivision.add(new subDivisionList.office(64, 26, "Tisri"));
        _subdivision.add(new subDivisionList.office(19, 7, "Torpa"));
        _subdivision.add(new subDivisionList.office(94, 36, "Tundi"));
        _subdivision.add(new subDivisionList.office(14, 5, "Tupudana"));
        _subdivision.add(new subDivisionList.office(7, 3, "Upper bazar"));


    }


    /**
     * Non-static inner class: each record keeps a hidden reference to the subDivisionList that
     * created it, and creating one outside this class needs an enclosing instance. The three
     * fields have package access and no getters, and they can be reassigned.
     */
    public class office {
        int id;
        int subId;
        String name;

        /**
         * Copies the three values as given, with no range, null or duplicate checks. The argument
         * order is id then subId, so swapping them still compiles and nothing flags it.
         */
        public office(int id, int subId, String name) {
            this.id = id;
            this.subId = subId;
            this.name = name;

        }

    }
}
