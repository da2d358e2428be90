/*
 * Checks every item of the activated menu by driving the MIDlet through Phone as a user would and
 * comparing the SMS line that the SMS connection prints to standard output. Each test begins with
 * startActivated, which resets the record store to four records and passes the splash. open and
 * sends build on it, and sends relies on Phone.sent to wait for the success alert and the return
 * to the menu. The error paths covered are an empty PIN, mismatched new PINs, a send with no
 * signal and a counter large enough to show the expired page.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The full menu. Each test starts behind the activation check, on a record store that it leaves
 * as a real activation does: a password, mode "1", the counter, the SMS center XL.
 */
public class FullMenuTest {

    /**
     * "Daftar Downline" appears only in the activated menu, so Phone.sent waiting for "Pilih Menu"
     * plus this item proves that the app came back to the full menu and not the trial one.
     */
    private static final String FULL = Phone.FULL_MENU;
    /**
     * Phone.sms strips the "SMS to " prefix, so each sent message reads as address, colon, space,
     * text, and this prefix is what every order to the XL center starts with.
     */
    private static final String XL = "sms://080000000010: ";

    /**
     * Records are added in this order and get ids 1 to 4: password, mode, counter, SMS center,
     * which is why Phone.record(3) reads the counter. Phone.start waits for the splash, and Lanjut
     * leaves it.
     */
    private static void startActivated(String counter) throws Exception {
        Phone.start("KODE1234", "1", counter, "080000000010");
        Phone.choose("Lanjut");
    }

    /** Starts the MIDlet anew, activated, and opens this item of the full menu. */
    private static void open(String item) throws Exception {
        // With a stored counter of 3, the Isi Pulsa test below already reads 4 once its list
        // shows, so its count begins there.
        startActivated("3");
        Phone.see("Pilih Menu", FULL);
        Phone.open(item);
    }

    /** Opens the item of the full menu, fills its form and checks the SMS that Kirim sends. */
    private static void sends(String item, String sms, String... fieldsAndTexts) throws Exception {
        // Fields are found by label prefix, so each label in fieldsAndTexts only has to match the
        // start of one field.
        open(item);
        Phone.fill(fieldsAndTexts);
        Phone.choose("Kirim");
        assertEquals(sms, Phone.sent(FULL));
    }

    @Test
    public void isiPulsaCepatSendsKodeHpPin() throws Exception {
        // The order is product code, phone number and PIN joined by dots.
        sends("Isi Pulsa Cepat", XL + "S10.081200001234.1234",
                "Kode Produk", "S10", "No HP", "081200001234", "Pin", "1234");
    }

    @Test
    public void isiPulsaMenuSendsTheCodeOfTheChosenProductAndCounts() throws Exception {
        // Each row holds the operator item, the choice on its form and the product code expected
        // in the SMS.
        String[][] products = {{"Axis", "Reguler 1rb", "AX1"}, {"Ceria", "Reguler 20rb", "C20"},
            {"Esia", "Reguler 25rb", "E25"}, {"Flexi", "Reguler 50rb", "F50"}, {"Fren", "Reguler 100rb", "R100"},
            {"Hepi", "Reguler 25rb", "H25"}, {"Indosat", "GPRS 10rb", "IG10"}, {"Kartu As", "Reguler 15rb", "S15"},
            {"Simpati", "Reguler 10rb", "S10"}, {"Smart", "Reguler 20rb", "CM20"}, {"StarOne", "Reguler 50rb", "O50"},
            {"Three(3)", "Reguler 100rb", "T100"}, {"XL", "Reg & Jempol 5rb", "XR5"},
            {"Token PLN", "Token PLN 125rb", "P125"}};
        open("Isi Pulsa Menu");
        int counter = 4;
        for (String[] product : products) {
            // List items are stored with a leading space, so the search includes it, while
            // Phone.open trims before comparing and can use the bare name.
            Phone.see("Isi Pulsa", " Simpati", " Token PLN");
            // The counter goes up by one for each order sent: 4 before the first product and 17
            // before the fourteenth.
            assertEquals(String.valueOf(counter++), Phone.record(3));
            Phone.open(product[0]);
            Phone.pick(product[1]);
            // "No " matches the number field of every operator form whatever follows in its label.
            Phone.fill("No ", "081200001234", "Pin", "1234");
            Phone.choose("Kirim");
            assertEquals(XL + product[2] + ".081200001234.1234", Phone.sent(FULL));
            // After each send the app is back at the full menu, so the list must be opened again
            // for the next product.
            Phone.open("Isi Pulsa Menu");
        }
    }

    @Test
    public void isiPulsaMultiSendsThreeOrders() throws Exception {
        // Three code.number pairs are separated by commas, and the single PIN comes last.
        sends("Isi Pulsa Multi", XL + "S10.081200001111,XR5.081700002222,T100.089600003333.1234",
                "Kode Produk1", "S10", "No HP1", "081200001111", "Kode Produk2", "XR5", "No HP2", "081700002222",
                "Kode Produk3", "T100", "No HP3", "089600003333", "Pin", "1234");
    }

    @Test
    public void isiTokenPlnSendsPlnCode() throws Exception {
        open("Isi Token PLN");
        // The product is picked from the choice group on the form, not from a separate list.
        Phone.pick("Token PLN 20rb");
        Phone.fill("No Rekening PLN", "123456789012", "Pin", "1234");
        Phone.choose("Kirim");
        assertEquals(XL + "P20.123456789012.1234", Phone.sent(FULL));
    }

    @Test
    public void cekSaldoSendsSaldo() throws Exception {
        sends("Cek Saldo", XL + "SALDO.1234", "Pin", "1234");
    }

    @Test
    public void cekKomisiSendsCkom() throws Exception {
        sends("Cek Komisi", XL + "CKOM.1234", "Pin", "1234");
    }

    @Test
    public void cekHargaProdukSendsHarga() throws Exception {
        sends("Cek Harga Produk", XL + "HARGA.S10.1234", "Kode Produk", "S10", "Pin", "1234");
    }

    @Test
    public void gantiPinSendsOldAndNewPin() throws Exception {
        // "Pin Baru: " includes the colon and space so that the prefix cannot also match the "Pin
        // Baru lagi" field. The SMS carries old, new and repeated PIN in that order.
        sends("Ganti PIN", XL + "GPIN.1234.5678.5678",
                "Pin Baru: ", "5678", "Pin Baru lagi", "5678", "Pin Lama", "1234");
    }

    @Test
    public void komplenTransaksiSendsInfo() throws Exception {
        sends("Komplen Transaksi", XL + "INFO.S10 ke 081200001234 blm masuk",
                "Pesan", "S10 ke 081200001234 blm masuk");
    }

    @Test
    public void daftarDownlineSendsToRegistrationNumberThenUsesChosenCenter() throws Exception {
        String[] downline = {"ID Agen", "CN1", "No HP Downline", "081200001234", "Nama", "Budi", "Kota", "Bandung"};
        // Registration goes to its own number, not to the chosen center.
        sends("Daftar Downline", "sms://080000000020: DAFTAR.CN1.081200001234.Budi.Bandung", downline);
        // The next order goes back to the XL center, which shows that the chosen center was
        // restored after the registration.
        Phone.open("Cek Saldo");
        Phone.fill("Pin", "1234");
        Phone.choose("Kirim");
        assertEquals(XL + "SALDO.1234", Phone.sent(FULL));

        // with no signal the registration fails, and the chosen SMS center is used again all the same
        Phone.open("Daftar Downline");
        Phone.fill(downline);
        // The SMS connection's send reads this property and throws an IOException. It is a
        // JVM-wide setting, so the finally block clears it before any other test runs.
        System.setProperty("sms.noSignal", "true");
        try {
            Phone.choose("Kirim");
            // The failure alert names the registration number the app tried.
            Phone.see("Gagal! Tidak terkirim ke nomor 080000000020");
        } finally {
            System.clearProperty("sms.noSignal");
        }
        // Even after the failed send, Cek Saldo must still go to the XL center.
        Phone.choose("Kembali");
        Phone.open("Cek Saldo");
        Phone.fill("Pin", "1234");
        Phone.choose("Kirim");
        assertEquals(XL + "SALDO.1234", Phone.sent(FULL));
    }

    @Test
    public void transfDepositSendsTrans() throws Exception {
        sends("Transf Deposit ke DL", XL + "TRANS.CN2.50000.1234",
                "No ID Tujuan", "CN2", "Nominal", "50000", "Pin", "1234");
    }

    @Test
    public void aktifasiDownlineSendsInfoAktifasi() throws Exception {
        // This form has no PIN, and the SMS is built from fixed words around the three fields.
        sends("Aktifasi Downline", XL + "INFO.AKTIFASI CN2 via transfer deposit dari CN1 jumlah Rp. 50000",
                "ID Downline", "CN2", "ID Anda", "CN1", "Nominal", "50000");
    }

    @Test
    public void tambahParalelHpSendsThp() throws Exception {
        sends("Tambah Paralel HP", XL + "THP.081200001234.1234", "No HP", "081200001234", "Pin", "1234");
    }

    @Test
    public void konfirmasiDepositSendsDep() throws Exception {
        // The date in the SMS comes from the form itself, and the fields appear in a different
        // order than they were typed.
        sends("Konfirmasi Deposit", XL + "INFO.DEP*CN1*BRI*100123*12-12-2012*Budi",
                "ID Agen", "CN1", "Nama Pentransfer", "Budi", "Nominal", "100123", "Bank Tujuan", "BRI");
    }

    @Test
    public void daftarYmSendsYm() throws Exception {
        sends("Daftar YM", XL + "YM.budi.1234", "Nama YM", "budi", "Pin", "1234");
    }

    @Test
    public void caraDepositShowsInfoDepositAndKembaliReturnsToFullMenu() throws Exception {
        open("Cara Deposit");
        // Phone.page reads the text from the test resources as ISO-8859-1, and it must match the
        // shown page.
        Phone.see("Info Deposit", Phone.page("InfoDeposit.txt"));
        Phone.choose("Kembali");
        Phone.see("Pilih Menu", FULL);
    }

    @Test
    public void kodeProdukShowsEachOperatorsPage() throws Exception {
        // Item labels and file names do not always match, so each row pairs them.
        String[][] pages = {{"Axis", "KodeAxis.txt"}, {"Ceria", "KodeCeria.txt"}, {"Esia", "KodeEsia.txt"},
            {"Flexi", "KodeFlexi.txt"}, {"Fren", "KodeFren.txt"}, {"Hepi", "KodeHepi.txt"},
            {"Indosat", "KodeMentari.txt"}, {"Kartu As", "KodeAs.txt"}, {"Simpati", "KodeSimpati.txt"},
            {"Smart", "KodeSmart.txt"}, {"StarOne", "KodeStarOne.txt"}, {"Three(3)", "Kode3.txt"},
            {"XL", "KodeXL.txt"}};
        open("Kode Produk");
        for (String[] page : pages) {
            Phone.see("Pilih Produk");
            Phone.open(page[0]);
            // Each page's title begins with "Kode ".
            Phone.see("Kode ", Phone.page(page[1]));
            Phone.choose("Kembali");
        }
        Phone.see("Pilih Produk");
        Phone.choose("Kembali");
        Phone.see("Pilih Menu", FULL);
    }

    @Test
    public void expiredCounterShowsHabisPageWithKonfirmAndIsiPass() throws Exception {
        // A stored counter of 1000 leads to the habis page instead of the menu.
        startActivated("1000");
        Phone.see("Info Customer", "Telah habis", "[Keluar]");
        Phone.choose("Konfirm");
        Phone.see("ReKonfirmasi Member");
        // restart keeps the record store, so the same expired state shows again and offers
        // IsiPass.
        Phone.restart();
        Phone.choose("Lanjut");
        Phone.choose("IsiPass");
        Phone.see("Isi Password", "Password");
    }

    @Test
    public void emptyPinSendsNothing() throws Exception {
        // Only forms that have a Pin field are listed here.
        String[] forms = {"Isi Pulsa Cepat", "Isi Pulsa Multi", "Isi Token PLN", "Cek Saldo", "Cek Komisi",
            "Cek Harga Produk", "Ganti PIN", "Transf Deposit ke DL", "Tambah Paralel HP", "Daftar YM"};
        for (String form : forms) {
            open(form);
            Phone.choose("Kirim");
            // No dismissal is needed, because the next open starts the MIDlet anew.
            Phone.see("PIN Anda Masih kosong");
        }
        String[] operators = {"Axis", "Ceria", "Esia", "Flexi", "Fren", "Hepi", "Indosat", "Kartu As", "Simpati",
            "Smart", "StarOne", "Three(3)", "XL", "Token PLN"};
        for (String operator : operators) {
            open("Isi Pulsa Menu");
            Phone.open(operator);
            // Only the number is typed, which leaves the Pin empty.
            Phone.fill("No ", "081200001234");
            Phone.choose("Kirim");
            Phone.see("PIN Anda Masih kosong");
        }
        Phone.noSms();
    }

    @Test
    public void gantiPinWithDifferentNewPinsSendsNothing() throws Exception {
        open("Ganti PIN");
        // The two new PINs differ in their last digit.
        Phone.fill("Pin Baru: ", "5678", "Pin Baru lagi", "5679", "Pin Lama", "1234");
        Phone.choose("Kirim");
        Phone.see("PIN Baru Tidak Cocok");
        Phone.noSms();
    }
}
