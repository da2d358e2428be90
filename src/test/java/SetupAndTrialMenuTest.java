/*
 * Covers the first start, choosing and keeping the SMS center, each item of the trial menu, and
 * the activation path that leads to the full menu, along with the refusals on that path. Tests
 * either start from an empty record store and go through the screens with toTrialMenu, or use
 * startTrialWithCounter3 to load a trial state that is already past registration and deposit.
 * Helper methods fill the forms. Phone.sent checks each SMS and waits for the return to the trial
 * menu, and Phone.records checks the store (password, mode, counter, center) afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The start, the SMS center and the trial menu, with the error paths they rest on. */
public class SetupAndTrialMenuTest {

    /**
     * "Alasan Bergabung" is an item of the trial menu, so Phone.sent waiting for it proves the app
     * came back there.
     */
    private static final String TRIAL = Phone.TRIAL_MENU;
    /**
     * This is the password that a first start writes to record 1, as Phone.records shows after
     * setup.
     */
    private static final String DEFAULT_PASSWORD = "SDC345TRE7654";
    /**
     * Group 1 captures the address the confirmation goes to, and group 2 captures the new
     * password. Name, ID, date, phone and email come from sendMember. The text has two spaces
     * before "Sdr".
     */
    private static final Pattern KONFIRMASI = Pattern.compile("(sms://\\d+): Konf\\. HematPulsa V2\\.7, Terima kasih  "
            + "Sdr\\. Budi Santoso No ID CN1 Password Anda : (\\S+) &16122026&0812345678&budi@mail\\.example");

    /** First start, up to the trial menu with the SMS center XL. */
    private static void toTrialMenu() throws Exception {
        // Phone.start with no records leaves an empty store, so the app takes its first-run path
        // through Info Customer and the SMS center list.
        Phone.start();
        Phone.choose("Lanjut");
        Phone.see("Info Customer");
        Phone.choose("Lanjut");
        Phone.see("Sms Center");
        // Choosing XL stores 080000000010 as record 4 before the trial menu shows.
        Phone.open("XL");
        Phone.see("Pilih Menu", TRIAL);
    }

    /** The trial state after Pendaftaran Agen and Konfirmasi Deposit, the SMS center XL. */
    private static void startTrialWithCounter3(String password) throws Exception {
        // Mode "0" with counter "3" is the state from which Konfirmasi Aplikasi and Isi Password
        // are allowed.
        Phone.start(password, "0", "3", "080000000010");
        Phone.choose("Lanjut");
        Phone.see("Pilih Menu", TRIAL);
    }

    private static void registerAgent() {
        Phone.open("Pendaftaran Agen");
        // The sponsor ID is shown on the form already filled in, so only the three fields are
        // typed.
        Phone.see("Daftar Agen", "ID Sponsor: CN091213");
        Phone.fill("No HP Anda", "081200001234", "Nama Anda", "Budi", "Kota", "Bandung");
        Phone.choose("Kirim");
    }

    private static void confirmDeposit() {
        Phone.open("Konfirmasi Deposit");
        // The date shown on the form is the one the deposit SMS carries.
        Phone.see("Konfirmasi Deposit", "12-12-2012");
        Phone.fill("ID Agen", "CN1", "Nama Pentransfer", "Budi", "Nominal", "100123", "Bank Tujuan", "BRI");
        Phone.choose("Kirim");
    }

    private static void confirmApplication() {
        Phone.open("Konfirmasi Aplikasi");
        Phone.see("Konfirmasi Aplikasi", "Email");
        sendMember();
    }

    /** Fills the member's name, phone, ID, date and email on the shown form and sends them. */
    private static void sendMember() {
        // Email is filled in here, but the emptied-field test leaves it out, so it is not
        // required.
        Phone.fill("Nama Member", "Budi Santoso", "No Hp", "0812345678", "No ID", "CN1", "Tanggal", "16122026",
                "Email", "budi@mail.example");
        Phone.choose("Kirim");
    }

    @Test
    public void startShowsSplashThenInfoCustomerThenSmsCenterList() throws Exception {
        Phone.start();
        // The splash is painted onto an offscreen image so its pixels can be read.
        Phone.see("LogoCanvas", "[Keluar]", "[Lanjut]");
        Canvas splash = (Canvas) Phone.current();
        Image shot = Image.createImage(splash.getWidth(), splash.getHeight());
        ((LogoCanvas) splash).paint(shot.getGraphics());
        int[] corner = new int[1];
        int[] centre = new int[1];
        shot.getRGB(corner, 0, 1, 0, 0, 1, 1);
        shot.getRGB(centre, 0, 1, splash.getWidth() / 2, splash.getHeight() / 2, 1, 1);
        // The low 24 bits drop the alpha byte. The corner must be this exact colour, and the
        // centre must differ, so something has to be drawn in the middle.
        assertEquals(0x023C85, corner[0] & 0xFFFFFF);
        assertNotEquals(0x023C85, centre[0] & 0xFFFFFF);

        Phone.choose("Lanjut");
        Phone.see("Info Customer", Phone.page("InfoCustomer2.txt"), "Silahkan setting sms Center");
        Phone.choose("Lanjut");
        // The operator names begin with a space, just as on the Isi Pulsa list.
        Phone.see("Sms Center", " XL", " TELKOMSEL", " INDOSAT", " 3(THREE)", " ESIA");
        Phone.choose("Keluar");
        // Keluar leaves the MIDlet and returns to the emulator's launcher.
        Phone.see("Launcher");
    }

    @Test
    public void chosenSmsCenterIsSavedUsedAndKeptOverARestart() throws Exception {
        toTrialMenu();
        assertEquals("080000000010", Phone.record(4));
        Phone.choose("SmsCenter");
        Phone.open("TELKOMSEL");
        // TELKOMSEL offers a list of numbers. The pick marks one, and Simpan saves it, which the
        // alert confirms.
        Phone.see("SMSCenter TELKOMSEL", "0800 0000 0014");
        Phone.pick("0800 0000 0015");
        Phone.choose("Simpan");
        Phone.see("No SMS Center 080000000015");
        Phone.see("Pilih Menu", TRIAL);
        // After setup and one change of center, the store holds the default password, mode 0,
        // counter 1 and the newly saved center.
        Phone.records(DEFAULT_PASSWORD, "0", "1", "080000000015");
        confirmDeposit();
        assertTrue(Phone.sent(TRIAL).startsWith("sms://080000000015: "));

        // The restart keeps the store, so the saved center is used again.
        Phone.restart();
        Phone.choose("Lanjut");
        Phone.see("Pilih Menu", TRIAL);
        confirmDeposit();
        assertTrue(Phone.sent(TRIAL).startsWith("sms://080000000015: "));
        Phone.choose("SmsCenter");
        // 3(THREE) is saved as soon as it is chosen, with no list of numbers.
        Phone.open("3(THREE)");
        Phone.see("No SMS Center 080000000012");
        assertEquals("080000000012", Phone.record(4));
    }

    @Test
    public void alasanBergabungReKonfSendsWhatWasTypedAfterAnotherForm() throws Exception {
        toTrialMenu();
        // Opening and leaving another form first shows that the ReKonf form still sends what was
        // typed into it.
        Phone.open("Konfirmasi Deposit");
        Phone.see("Konfirmasi Deposit", "12-12-2012");
        Phone.choose("Kembali");
        Phone.see("Pilih Menu", TRIAL);
        Phone.open("Alasan Bergabung");
        Phone.see("Alasan untuk Bergabung", Phone.page("InfoCustomer.txt"), "[ReKonf]");
        Phone.choose("ReKonf");
        Phone.see("Isi Password", "Password");
        // This password opens the ReKonfirmasi form, whereas "12345" is refused in the test below.
        Phone.fill("Password", "089912345555");
        Phone.choose("OK");
        Phone.see("ReKonfirmasi Member", "Nama Member", "[Kirim]");
        sendMember();
        Matcher sms = KONFIRMASI.matcher(Phone.sent(TRIAL));
        assertTrue(sms.matches());
        // The confirmation goes to a number other than the chosen center.
        assertNotEquals("sms://080000000010", sms.group(1));
        // Only record 1 changes, to the password carried in the SMS.
        Phone.records(sms.group(2), "0", "3", "080000000010");
    }

    @Test
    public void pendaftaranAgenSendsToRegistrationNumberAndCountsThenUsesChosenCenter() throws Exception {
        toTrialMenu();
        registerAgent();
        String sms = Phone.sent(TRIAL);
        // The agent ID's digits are not fixed, so a pattern is used. The counter moves to 2.
        assertTrue(sms, sms.matches("sms://080000000020: DAFTAR\\.CN\\d+\\.081200001234\\.Budi\\.Bandung"));
        assertEquals("2", Phone.record(3));
        confirmDeposit();
        // After registration the chosen XL center is used again.
        assertTrue(Phone.sent(TRIAL).startsWith("sms://080000000010: "));
    }

    @Test
    public void caraDepositShowsInfoDepositAndKembaliReturnsToTrialMenu() throws Exception {
        toTrialMenu();
        Phone.open("Cara Deposit");
        Phone.see("Info Deposit", Phone.page("InfoDeposit.txt"));
        Phone.choose("Kembali");
        Phone.see("Pilih Menu", TRIAL);
    }

    @Test
    public void konfirmasiDepositSendsAktifasiAndCounts() throws Exception {
        toTrialMenu();
        confirmDeposit();
        // In the trial menu the deposit SMS starts with INFO.AKTIFASI, whereas the full menu sends
        // INFO.DEP.
        assertEquals("sms://080000000010: INFO.AKTIFASI*CN1*BRI*100123*12-12-2012*Budi", Phone.sent(TRIAL));
        assertEquals("2", Phone.record(3));
    }

    @Test
    public void konfirmasiAplikasiSavesActivationCodeAndSendsItToTheVendor() throws Exception {
        // Starting from the stored state skips registration and deposit, which would otherwise
        // make the app refuse Konfirmasi Aplikasi.
        startTrialWithCounter3(DEFAULT_PASSWORD);
        confirmApplication();
        Matcher sms = KONFIRMASI.matcher(Phone.sent(TRIAL));
        assertTrue(sms.matches());
        assertNotEquals("sms://080000000010", sms.group(1));
        Phone.records(sms.group(2), "0", "3", "080000000010");
        confirmDeposit();
        assertTrue(Phone.sent(TRIAL).startsWith("sms://080000000010: "));
    }

    @Test
    public void isiPasswordWithTheSentCodeActivatesTheFullMenuForGood() throws Exception {
        // The full sequence runs in the required order: register, deposit, then confirm the
        // application to receive the password.
        toTrialMenu();
        registerAgent();
        Phone.sent(TRIAL);
        confirmDeposit();
        Phone.sent(TRIAL);
        confirmApplication();
        Matcher sms = KONFIRMASI.matcher(Phone.sent(TRIAL));
        assertTrue(sms.matches());

        Phone.open("Isi Password");
        Phone.see("Isi Password", "Password");
        Phone.fill("Password", sms.group(2));
        Phone.choose("OK");
        // A success alert is followed by a warning page, and mode record 2 becomes "1" by then.
        Phone.see("Kode Anda Benar Sekali");
        Phone.see("Perhatian", "PASSWORD yang diberikan tidak berlaku lagi");
        assertEquals("1", Phone.record(2));
        Phone.choose("OK");
        Phone.see("Pilih Menu", Phone.FULL_MENU);

        // After the restart the full menu appears straight away, so the activation is kept in the
        // store.
        Phone.restart();
        Phone.choose("Lanjut");
        Phone.see("Pilih Menu", Phone.FULL_MENU);
    }

    @Test
    public void lockedItemsShowInfoCustomerAndKembaliReturnsToTrialMenu() throws Exception {
        toTrialMenu();
        // Each of these items shows the Info Customer page instead of its form.
        String[] locked = {"Isi Pulsa Cepat", "Isi Pulsa Menu", "Isi Pulsa Multi", "Isi Token PLN", "Cek Saldo",
            "Cek Komisi", "Cek Harga Produk", "Ganti PIN", "Komplen Transaksi", "Aktifasi Downline",
            "Transf Deposit ke DL", "Tambah Paralel HP", "Kode Produk", "Daftar YM"};
        for (String item : locked) {
            Phone.open(item);
            Phone.see("Info Customer", Phone.page("InfoCustomer2.txt"), "[Kembali]");
            Phone.choose("Kembali");
            Phone.see("Pilih Menu", TRIAL);
        }
        Phone.noSms();
    }

    @Test
    public void infoCostumerShowsThePromotion() throws Exception {
        toTrialMenu();
        // The label is spelled "Costumer" on the menu, and the test must match it as written.
        Phone.open("Info Costumer");
        Phone.see("Jika Anda membutuhkan Aplikasi seperti ini untuk menjaring downline Anda");
        Phone.choose("OK");
        Phone.see("Pilih Menu", TRIAL);
    }

    @Test
    public void wrongPasswordsAndEarlyStepsAreRefused() throws Exception {
        toTrialMenu();
        Phone.open("Alasan Bergabung");
        Phone.choose("ReKonf");
        Phone.fill("Password", "12345");
        Phone.choose("OK");
        Phone.see("Kode Anda Salah");
        Phone.see("Isi Password");

        Phone.choose("Kembali");
        // Before registration and deposit, Konfirmasi Aplikasi and Isi Password are refused with
        // alerts.
        Phone.open("Konfirmasi Aplikasi");
        Phone.see("Sebelum mengisi Konfirmasi Sebaiknya Anda Melakukan Pendaftaran dan Deposit");
        Phone.choose("OK");
        Phone.open("Isi Password");
        Phone.see("Sebelum mengisi Password Sebaiknya Anda Melakukan Konfirmasi Aplikasi");
        Phone.choose("OK");

        // With KODE1234 stored, a different code is refused and mode record 2 stays "0".
        startTrialWithCounter3("KODE1234");
        Phone.open("Isi Password");
        Phone.fill("Password", "KODE9999");
        Phone.choose("OK");
        Phone.see("Kode Anda Salah");
        assertEquals("0", Phone.record(2));
        Phone.noSms();
    }

    @Test
    public void konfirmasiAplikasiWantsNamePhoneIdAndDate() throws Exception {
        // Each row holds a field to empty and the alert the app shows for it.
        String[][] emptied = {{"Nama Member", "Nama Belum diisi"}, {"No Hp", "No Handphone Belum diisi"},
            {"No ID", "No ID Agen Belum diisi"}, {"Tanggal", "Tanggal sekarang Belum diisi"}};
        for (String[] field : emptied) {
            // Each case starts afresh so no earlier value is carried into the form.
            startTrialWithCounter3(DEFAULT_PASSWORD);
            Phone.open("Konfirmasi Aplikasi");
            Phone.fill("Nama Member", "Budi Santoso", "No Hp", "0812345678", "No ID", "CN1", "Tanggal", "16122026");
            Phone.fill(field[0], "");
            Phone.choose("Kirim");
            Phone.see(field[1]);
            // Only the first three records are checked, and the password is unchanged because the
            // form was refused.
            Phone.records(DEFAULT_PASSWORD, "0", "3");
        }
        Phone.noSms();
    }
}
