/*
 * Builds a fixed in-memory catalogue of supply purposes inside the constructor, each one an
 * integer id paired with an upper-case label. Every new purposeofSupply fills a fresh public list
 * of 81 office entries. Callers read or change _purpose directly, and those changes do not carry
 * over to other instances. The nested office type holds only the pair and has no behaviour.
 */
package in.co.welrovan.ezy_bzly;

import java.util.ArrayList;
import java.util.List;

public class purposeofSupply {

    /**
     * Public, non-final and mutable: any holder of the object can add, remove or replace entries,
     * or point the field at another list entirely. Nothing checks ids for clashes.
     */
    public List<purposeofSupply.office>_purpose;


    /**
     * The order of insertion is the order callers see. HOUSE (69) and OFFICE (88) are placed ahead
     * of the rest, which follow label order. So index 0 is HOUSE even though its id is not the
     * lowest, and looking up by index differs from looking up by id: index 2, for example, is
     * ADVERTISEMENT / DISPLAY with id 19.
     */
    public purposeofSupply(){
        _purpose = new ArrayList<>();
        // Each office is an inner instance bound to this object, so it can be created here through
        // the implicit enclosing instance. Creating one anywhere else needs a purposeofSupply to
        // attach it to.
        _purpose.add(new purposeofSupply.office(69, "HOUSE"));
        _purpose.add(new purposeofSupply.office(88, "OFFICE"));
        _purpose.add(new purposeofSupply.office(19, "ADVERTISEMENT / DISPLAY"));
        _purpose.add(new purposeofSupply.office(21, "AG SPRINKLERS"));
        _purpose.add(new purposeofSupply.office(22, "AG WELL"));
        _purpose.add(new purposeofSupply.office(23, "AIRPORT"));
        _purpose.add(new purposeofSupply.office(25, "AUDITORIUMS"));
        _purpose.add(new purposeofSupply.office(26, "BANK"));
        _purpose.add(new purposeofSupply.office(27, "BANQUET HALL"));
        _purpose.add(new purposeofSupply.office(30, "BUILDING COMPLEX"));
        _purpose.add(new purposeofSupply.office(31, "BUSINESS HOUSES"));
        _purpose.add(new purposeofSupply.office(32, "CANTONMENTS"));
        _purpose.add(new purposeofSupply.office(34, "CLINICS"));
        _purpose.add(new purposeofSupply.office(35, "CO OPERATIVE LIFT IRRIGATION"));
        _purpose.add(new purposeofSupply.office(36, "COLD STORAGE"));
        _purpose.add(new purposeofSupply.office(37, "COMMUNITY LIFT IRRIGATION"));
        _purpose.add(new purposeofSupply.office(38, "COTTAGE INDUSTRIES"));
        _purpose.add(new purposeofSupply.office(40, "DHABA"));
        _purpose.add(new purposeofSupply.office(41, "DHARMSHALA NON RECOGNIZED"));
        _purpose.add(new purposeofSupply.office(42, "DHARMSHALA RECOGNIZED"));
        _purpose.add(new purposeofSupply.office(43, "DISPENSARIES NON RECOGNIZED"));
        _purpose.add(new purposeofSupply.office(44, "DISPENSARIES RECOGNIZED"));
        _purpose.add(new purposeofSupply.office(45, "DYEING AND PRINTING INDUSTRIES"));
        _purpose.add(new purposeofSupply.office(46, "EDUCATION CENTERS NON RECOG"));
        _purpose.add(new purposeofSupply.office(47, "EDUCATION CENTERS RECOGNISED"));
        _purpose.add(new purposeofSupply.office(48, "FARM HOUSE"));
        _purpose.add(new purposeofSupply.office(49, "FISHERIES"));
        _purpose.add(new purposeofSupply.office(50, "FLAT RATE AG"));
        _purpose.add(new purposeofSupply.office(51, "FLAT RATE DS"));
        _purpose.add(new purposeofSupply.office(52, "FLOUR MILL"));
        _purpose.add(new purposeofSupply.office(53, "FODDER"));
        _purpose.add(new purposeofSupply.office(54, "GARAGES"));
        _purpose.add(new purposeofSupply.office(55, "GOSHALAS"));
        _purpose.add(new purposeofSupply.office(59, "GRAM PANCHYATS"));
        _purpose.add(new purposeofSupply.office(60, "GUEST HOUSE DS"));
        _purpose.add(new purposeofSupply.office(61, "GUEST HOUSE NDS"));
        _purpose.add(new purposeofSupply.office(62, "HANDICRAFT"));
        _purpose.add(new purposeofSupply.office(63, "HATCHERIES"));
        _purpose.add(new purposeofSupply.office(64, "HOSPITALS NON RECOGNIZED"));
        _purpose.add(new purposeofSupply.office(65, "HOSPITALS RECOGNIZED"));
        _purpose.add(new purposeofSupply.office(66, "HOSTEL DS"));
        _purpose.add(new purposeofSupply.office(67, "HOSTEL NDS"));
        _purpose.add(new purposeofSupply.office(68, "HOTEL"));
        _purpose.add(new purposeofSupply.office(70, "HOUSING BOARD"));
        _purpose.add(new purposeofSupply.office(71, "INDUCTION"));
        // Ids jump from 71 to 82 here, and from 104 to 108 further down. Gaps are part of the
        // numbering, so an id can never serve as a list index.
        _purpose.add(new purposeofSupply.office(82, "NAGAR NIGAM"));
        _purpose.add(new purposeofSupply.office(83, "NAGAR PALIKA"));
        _purpose.add(new purposeofSupply.office(84, "NAGAR PARISHAD"));
        _purpose.add(new purposeofSupply.office(85, "NURSING HOMES NON RECOGNIZED"));
        _purpose.add(new purposeofSupply.office(86, "NURSING HOMES RECOGNIZED"));
        _purpose.add(new purposeofSupply.office(87, "NURSURIES NDS"));
        _purpose.add(new purposeofSupply.office(89, "OFFICE GOVT"));
        _purpose.add(new purposeofSupply.office(90, "OFFICE PRIVATE"));
        _purpose.add(new purposeofSupply.office(91, "OLD AGE HOME"));
        _purpose.add(new purposeofSupply.office(92, "ORPHANAGES NON RECOGNIZED"));
        _purpose.add(new purposeofSupply.office(93, "ORPHANAGES RECOGNIZED"));
        _purpose.add(new purposeofSupply.office(94, "OTHER AGRICULTURE"));
        _purpose.add(new purposeofSupply.office(95, "OTHERS"));
        _purpose.add(new purposeofSupply.office(96, "PETROL PUMPS"));
        _purpose.add(new purposeofSupply.office(97, "POULTRY FORMS"));
        _purpose.add(new purposeofSupply.office(98, "PRINTING PRESSES"));
        _purpose.add(new purposeofSupply.office(99, "PRIVATE STREET LIGHT"));
        _purpose.add(new purposeofSupply.office(100, "PUBLIC GARDENS RECOGNIZED"));
        _purpose.add(new purposeofSupply.office(101, "PUBLIC WORSHIP"));
        _purpose.add(new purposeofSupply.office(102, "PUMPING SET"));
        _purpose.add(new purposeofSupply.office(103, "PUMPING STATIONS"));
        _purpose.add(new purposeofSupply.office(104, "RADIO STATIONS"));
        _purpose.add(new purposeofSupply.office(108, "RESIDENTIAL"));
        _purpose.add(new purposeofSupply.office(109, "RESIDENTIAL COLONY"));
        _purpose.add(new purposeofSupply.office(110, "RESIDENTIAL COLONY GOVT"));
        _purpose.add(new purposeofSupply.office(111, "RESIDENTIAL COLONY PRIVATE"));
        _purpose.add(new purposeofSupply.office(112, "RESIDENTIAL COMPLEX"));
        _purpose.add(new purposeofSupply.office(113, "RESIDENTIAL QUARTERS"));
        _purpose.add(new purposeofSupply.office(114, "RESORT"));
        _purpose.add(new purposeofSupply.office(115, "RESTAURANT"));
        _purpose.add(new purposeofSupply.office(116, "SEEPAGE WATER BY IGNP"));
        _purpose.add(new purposeofSupply.office(117, "SERVICE STATIONS"));
        _purpose.add(new purposeofSupply.office(118, "SEWAGE PUMPING"));
        _purpose.add(new purposeofSupply.office(119, "SHOP"));
        _purpose.add(new purposeofSupply.office(120, "SHOPPING COMPLEX"));
        _purpose.add(new purposeofSupply.office(121, "SOFTWARE UNITS"));

    }
    /**
     * Non-static inner class: each office keeps a hidden reference to the purposeofSupply that
     * created it, so holding any single office keeps the whole list reachable. The id and name
     * fields have package access and no getters, so only classes in this package read them, and
     * they can be reassigned after construction.
     */
    public class office {
        int id;
        String name;


        /**
         * Stores the pair exactly as given with no checks, so a null name or a repeated id is
         * accepted.
         */
        public office(int id, String name){
            this.id = id;
            this.name = name;

        }

    }
}
