/*
 * Runs a phone app that turns form input into airtime top-up, balance, deposit and registration
 * commands and sends each one as a text message to a chosen SMS center number. commandAction
 * handles every screen: it builds forms from list selections, checks the PIN or other fields, puts
 * the text in smsPayload and starts a thread whose run method sends it and then returns to a menu.
 * A four-record store keeps the password, a mode flag, a usage counter and the SMS center. Every
 * update deletes the store and writes all four back in that order, so record IDs 1 to 4 stay
 * fixed. The mode flag decides whether the full main menu or the limited test menu is shown. The
 * counter decides when the first-run screen, the application confirmation form and the expiry
 * screen appear.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Serves as the MIDlet, the command listener for every screen and the Runnable for the send
 * thread. All state therefore lives in instance fields that the UI thread and the sender thread
 * share.
 */
public class HematPulsa extends MIDlet implements Runnable, CommandListener {

    /**
     * Opened in the constructor and reopened after each rewrite. The load methods read records 1
     * to 4 from it, so it must be open before any load call and closed before any delete.
     */
    private RecordStore recordStore = null;
    /**
     * Put into the confirmation message text built in the confirmApplicationCommand branch.
     */
    private String version = "V2.7";
    /**
     * Shown first by startApp and offers only exit and continue. The continueCommand branch
     * decides which menu follows it.
     */
    private LogoCanvas splashScreen;
    /**
     * Rebuilt by each operator form and by the PLN form. The send handlers read its selected index
     * to pick the product code, so they see the choices of whichever form was built last.
     */
    private ChoiceGroup productChoice;
    private Display display;
    private Form passwordForm;
    private Form warningForm;
    private Form resellerPasswordForm;
    private Form infoForm;
    private Form customerInfoForm;
    private Form customerInfoForm2;
    private Form reconfirmForm;
    private Ticker ticker;
    /**
     * sentAlert, codeOkAlert, codeWrongAlert and promoAlert are created each time they are shown.
     * The other alerts are built once in startApp and reused.
     */
    private Alert sentAlert, codeOkAlert, codeWrongAlert, emptyPinAlert, pinMismatchAlert,
            paymentAlert, passwordAlert, registerAlert, promoAlert;
    /**
     * Text of the next message. Each send branch sets it just before starting smsThread, and run
     * reads it on that thread, so a second send started before the first has read it would replace
     * its text.
     */
    private String smsPayload;
    /**
     * Contents of InfoDeposit.txt, or null when the resource could not be read.
     */
    private String depositInfo;
    /**
     * Scratch holder for the last text resource read. Several branches reuse it, so it is only
     * meaningful right after the read that filled it.
     */
    private String infoText;
    private String customerInfoText;
    /**
     * Destination number used by run. It is read from record 4, changed by the SMS center menu,
     * and replaced for the length of one message by the registration and confirmation branches.
     */
    private String smsCenter;
    /**
     * Holds the user's SMS center while a branch sends to a fixed number instead. The finally
     * block in run copies it back into smsCenter and resets it to an empty string.
     */
    private String previousSmsCenter;
    /**
     * Tells commandAction which implicit list produced List.SELECT_COMMAND, because every implicit
     * list shares that one command. The values set are list, listtest, listkode, listIsi and
     * SmsCenter, and each branch that shows a list sets the matching value first.
     */
    private String currentList;
    /**
     * Kept as text because both are stored as record bytes. modeFlag 1 selects mainMenuList and
     * any other value the test menu. counter is parsed with Integer.parseInt wherever it is
     * incremented or compared.
     */
    private String modeFlag, counter;
    /**
     * Pieces used only while building the activation code in commandAction; none of them keep
     * meaning after that branch ends.
     */
    private String dateFragment, nameFragment, nameFragment2, numberFragment, phoneFragment, phoneFragment2, bankFragment, bankFragment2, idFragment;
    /**
     * Starts as a built-in default and is replaced by record 1 when that record exists. Test menu
     * entry 5 treats the default as not yet confirmed, and passwordOkCommand compares typed text
     * against the current value.
     */
    private String password;
    /**
     * Built by the confirmation branch and written as record 1. activateApp reuses it to carry the
     * stored password through the store rewrite.
     */
    private String activationCode;
    /**
     * Alternate code accepted by passwordOkCommand. A match opens the main menu but writes nothing
     * to the store and leaves modeFlag unchanged.
     */
    private String correctCode;
    /**
     * Text form of the counter, passed between parsing, incrementing and addRecord.
     */
    private String counterText;
    /**
     * Operator product code chosen from productChoice in the send handlers; it becomes the first
     * part of the payload.
     */
    private String productCode;
    /**
     * A fresh thread is created for each send; the reference is overwritten by the next send and
     * is never joined.
     */
    private Thread smsThread;
    private Image menuIcon;
    /**
     * Set and read only through the package-private accessors at the end of the class.
     */
    private Image bannerImage;
    private Image threeIcon;
    private Image asIcon;
    private Image axisIcon;
    private Image ceriaIcon;
    private Image esiaIcon;
    private Image flexiIcon;
    private Image frenIcon;
    private Image hepiIcon;
    private Image im3Icon;
    private Image plnIcon;
    private Image mentariIcon;
    private Image simpatiIcon;
    private Image smartIcon;
    private Image starOneIcon;
    private Image xlIcon;
    /**
     * Reused for whichever text or error line the current info form shows. A new StringItem is
     * made each time because an Item can belong to only one Form at a time.
     */
    private StringItem infoItem = null;
    private TextField oldPinField;
    private TextField bankField;
    private TextField cityField;
    private TextField productCodeField;
    private TextField productCodeField2;
    private TextField productCodeField3;
    /**
     * Reassigned by every form that asks for a PIN, so handlers read the field of the form just
     * built. The Aktifasi Downline form reuses it for the sender's ID instead of a PIN.
     */
    private TextField pinField;
    private TextField newPinConfirmField;
    /**
     * Amount in rupiah, at most seven digits because the field is NUMERIC with size 7.
     */
    private TextField nominalField;
    /**
     * Shared by many forms. It also holds the PLN account number and the YM name, depending on
     * which form was built last.
     */
    private TextField phoneField;
    private TextField phoneField2;
    private TextField phoneField3;
    /**
     * Two separate fields, so the user password form and the reseller gate each keep their own
     * typed text.
     */
    private TextField passwordField, resellerPasswordField;
    private TextField nameField;
    private TextField idField;
    private TextField complaintField;
    private TextField dateField;
    private TextField emailField;
    /**
     * mainMenuList serves users in mode 1 and testMenuList everyone else. smsCenterTelkomselList
     * is built on demand in the SMS center branch rather than in startApp.
     */
    private List mainMenuList, smsCenterList, smsCenterTelkomselList, repeatOrderList, testMenuList, isiPulsaList, productKodeList;
    /**
     * Scratch integer reused for counter arithmetic and for the number pieces of the activation
     * code, so its value only matters within one branch.
     */
    private int counterValue;
    private String smsCenterHint = "Pilih Nomor Sms Center untuk bertransaksi";
    private String menuHint = "Silahkan Pilih menu untuk bertransaksi";
    /**
     * Added to the splash, both menus, the SMS center list, the password form and the expiry
     * forms. It is tested first in commandAction.
     */
    private final Command exitCommand = new Command("Keluar", Command.EXIT, 1);
    private final Command selectCommand = new Command("Pilih", Command.OK, 1);
    /**
     * Commands are compared by identity in commandAction. Several therefore share a label such as
     * Pilih, Lanjut or Kirim yet lead to different branches.
     */
    private final Command selectSmsCommand = new Command("Pilih", Command.OK, 1);
    private final Command selectTestCommand = new Command("Pilih", Command.OK, 1);
    private final Command continueCommand = new Command("Lanjut", Command.OK, 1);
    private final Command continueInfoCommand = new Command("Lanjut", Command.OK, 1);
    /**
     * Blank finals assigned once in the constructor. Each operator form gets its own Kirim
     * command, so one handler per operator can apply the matching product-code table.
     */
    private final Command selectIsiCommand;
    private final Command selectKodeCommand;
    private final Command okCommand;
    private final Command sendSimpatiCommand;
    private final Command sendAsCommand;
    private final Command sendIndosatCommand;
    private final Command sendPlnCommand;
    private final Command sendXlCommand;
    private final Command sendThreeCommand;
    private final Command sendFlexiCommand;
    private final Command sendEsiaCommand;
    private final Command sendSmartCommand;
    private final Command sendStarOneCommand;
    private final Command sendAxisCommand;
    private final Command sendFrenCommand;
    private final Command sendCeriaCommand;
    private final Command sendHepiCommand;
    private final Command sendMultiCommand;
    private final Command checkCommissionCommand;
    private final Command sendCountedProductCommand;
    private final Command confirmApplicationCommand;
    private final Command reconfirmCommand;
    /**
     * Offered with passwordCommand on the expiry form; it leads to reconfirmForm.
     */
    private final Command confirmCommand;
    private final Command registerResellerCommand;
    private final Command registerDownlineCommand;
    private final Command registerAgentCommand;
    private final Command transferDepositCommand;
    private final Command parallelPhoneCommand;
    private final Command activateDownlineCommand;
    private final Command registerYmCommand;
    private final Command passwordCommand;
    private final Command sendProductCommand;
    private final Command repeatOrderCommand;
    private final Command okRepeatCommand;
    private final Command depositConfirmCommand;
    private final Command activationCommand;
    /**
     * Each save command maps indexes of smsCenterTelkomselList to its own set of stored numbers.
     */
    private final Command smsCenterSaveCommand1;
    private final Command smsCenterSaveCommand2;
    private final Command smsCenterSaveCommand3;
    private final Command checkBalanceCommand;
    private final Command complaintCommand;
    private final Command changeNumberCommand;
    private final Command checkPriceCommand;
    private final Command registerMemberCommand;
    private final Command changePinCommand;
    private final Command backKodeCommand;
    private final Command backCommand;
    /**
     * Opens smsCenterList from either menu or from the Telkomsel sub-list.
     */
    private final Command smsCenterCommand;
    private final Command isiPassCommand;
    /**
     * Checks passwordField against the alternate code and then the stored password.
     */
    private final Command passwordOkCommand;
    private final Command resellerPasswordOkCommand;
    /**
     * Counts one use and checks for expiry before sending a SALDO message.
     */
    private final Command checkSaldoCommand;
    /**
     * Body of the infoForm built in startApp.
     */
    private String appIntroText;
    /**
     * Shown on the expiry forms when the counter reaches its limit.
     */
    private String expiredText;
    /**
     * Heading item of both application confirmation forms.
     */
    private String agentIntroText;

    /**
     * Sets defaults and opens the store. Records are read later in startApp, so these defaults
     * stay until a stored value replaces them.
     */
    public HematPulsa() {
        selectIsiCommand = new Command("Pilih", Command.OK, 1);
        selectKodeCommand = new Command("Pilih", Command.OK, 1);
        okCommand = new Command("OK", Command.OK, 1);
        sendSimpatiCommand = new Command("Kirim", Command.OK, 1);
        sendAsCommand = new Command("Kirim", Command.OK, 1);
        sendIndosatCommand = new Command("Kirim", Command.OK, 1);
        sendPlnCommand = new Command("Kirim", Command.OK, 1);
        sendXlCommand = new Command("Kirim", Command.OK, 1);
        sendThreeCommand = new Command("Kirim", Command.OK, 1);
        sendFlexiCommand = new Command("Kirim", Command.OK, 1);
        sendEsiaCommand = new Command("Kirim", Command.OK, 1);
        sendSmartCommand = new Command("Kirim", Command.OK, 1);
        sendStarOneCommand = new Command("Kirim", Command.OK, 1);
        sendAxisCommand = new Command("Kirim", Command.OK, 1);
        sendFrenCommand = new Command("Kirim", Command.OK, 1);
        sendCeriaCommand = new Command("Kirim", Command.OK, 1);
        sendHepiCommand = new Command("Kirim", Command.OK, 1);
        sendMultiCommand = new Command("Kirim", Command.OK, 1);
        checkCommissionCommand = new Command("Kirim", Command.OK, 1);
        sendCountedProductCommand = new Command("Kirim", Command.OK, 1);
        confirmApplicationCommand = new Command("Kirim", Command.OK, 1);
        reconfirmCommand = new Command("ReKonf", Command.OK, 1);
        confirmCommand = new Command("Konfirm", Command.OK, 1);
        registerResellerCommand = new Command("Kirim", Command.OK, 1);
        registerDownlineCommand = new Command("Kirim", Command.OK, 1);
        registerAgentCommand = new Command("Kirim", Command.OK, 1);
        transferDepositCommand = new Command("Kirim", Command.OK, 1);
        parallelPhoneCommand = new Command("Kirim", Command.OK, 1);
        activateDownlineCommand = new Command("Kirim", Command.OK, 1);
        registerYmCommand = new Command("Kirim", Command.OK, 1);
        passwordCommand = new Command("IsiPass", Command.OK, 1);
        sendProductCommand = new Command("Kirim", Command.OK, 1);
        repeatOrderCommand = new Command("Kirim", Command.OK, 1);
        okRepeatCommand = new Command("OK", Command.OK, 1);
        depositConfirmCommand = new Command("Kirim", Command.OK, 1);
        activationCommand = new Command("Kirim", Command.OK, 1);
        smsCenterSaveCommand1 = new Command("Simpan", Command.OK, 1);
        smsCenterSaveCommand2 = new Command("Simpan", Command.OK, 1);
        smsCenterSaveCommand3 = new Command("Simpan", Command.OK, 1);
        checkBalanceCommand = new Command("Kirim", Command.OK, 1);
        complaintCommand = new Command("Kirim", Command.OK, 1);
        changeNumberCommand = new Command("Kirim", Command.OK, 1);
        checkPriceCommand = new Command("Kirim", Command.OK, 1);
        registerMemberCommand = new Command("Kirim", Command.OK, 1);
        changePinCommand = new Command("Kirim", Command.OK, 1);
        backKodeCommand = new Command("Kembali", Command.BACK, 1);
        backCommand = new Command("Kembali", Command.BACK, 1);
        smsCenterCommand = new Command("SmsCenter", Command.BACK, 2);
        isiPassCommand = new Command("Isi Pass", Command.OK, 1);
        passwordOkCommand = new Command("OK", Command.OK, 1);
        resellerPasswordOkCommand = new Command("OK", Command.OK, 1);
        checkSaldoCommand = new Command("OK", Command.OK, 1);
        appIntroText = "Aplikasi ini hanya diperuntukan bagi Anda Customer dan Calon Customer www.topupshop.example, Silahkan Anda mencoba  menu Isi Ulang Pulsa dan Cek Saldo . Untuk Mengaktifkan semua Menu (sesuai dengan dengan Syntax/Perintah transaksi www.topupshop.example). \nAnda membutuhkan kode langsung dari pembuatnya .\nDapatkan segera !\nHanya (Rp. 20.000,- plus Kode Unik) Bayar Sekali Untuk Selamanya... \nGunakan Kode Unik (tiga digit akhir no Hp Anda) Contoh No HP 081200000750 Jadi Pembayarannya Rp. 20.750,- ini untuk mempercepat aktifasi, Transfer Biaya diatas ke Rekening dibawah ini\n\nBank BRI\nNo. : 0000.00.000001.00.1\nA.n : Nama Contoh\nCab : Buah Batu\n\nBank Mandiri\nNo. : 000.000.0000.002\nA.n : Nama Contoh\nCab : Buah Batu\n\nBCA\nNo. : 000.000.0003\nA.n : Nama Contoh\nCab : Burangarang\n\nBank Permata\nNo. : 000.000.0004\nA.n : Nama Contoh\nCab : Ahmad Yani\n\nSetelah Biaya Tersebut Anda Transfer Silahkan Konfirmasi pada Menu Konfirmasi Aplikasi di aplikasi ini.\nDan Anda Berhak untuk menjual kembali Software ini dengan keuntungan 50% dari harga jual.\n\nTerima kasih atas kerja samanya.\n\nNama Contoh\nJl. Contoh No.1\nKota Contoh\nJawa Barat\nHP.089912345555\nTlp. (000)1234567\nEmail. contact@mail.example\nhttp://www.appvendor.example\n\n";
        expiredText = "Masa Apliksasi Sms HematPulsa Anda Telah habis silahkan Konfirmasi Ulang untuk mendapatkan Password Baru\n\nwww.agentshop.example\nJl. Contoh km 1 \nKota Contoh\nTel : 0000-1234567\nHP  : 0800-000000\nEmail. info@agentshop.example\n\n";
        agentIntroText = "Dengan mengisi Form dibawah ini saya telah benar-benar menjadi Agen www.agentshop.example dan telah melakukan Deposit untuk Transaksi Pulsa sehingga saya berhak mendapatkan Password Aplikasi HematPulsa\n";
        // An empty value means no one-off destination is pending for run to restore.
        previousSmsCenter = "";
        // Values used until the store has records: test mode, counter 1 and a first SMS center
        // number.
        modeFlag = "0";
        smsCenter = "080000000001";
        counter = "1";
        // Built-in default password; test menu entry 5 compares against this same value to decide
        // whether the application was confirmed.
        password = "SDC345TRE7654";
        correctCode = "abcdef";
        // The Display is fetched once here and used for every screen change.
        display = Display.getDisplay(this);
        // Opens or creates the store, so startApp and commandAction can load and write records
        // without opening it first.
        openRecordStore();
    }

    /**
     * Loads saved settings, builds every static screen and shows the splash. MIDP may call
     * startApp again after pauseApp, and each call rebuilds these screens and shows the splash
     * again.
     */
    public void startApp() {
        // The other loads run once loadCounter has read a stored counter. On a first run the store
        // is empty, each load fails and is logged, and the constructor defaults stay.
        loadCounter();
        if (counter != "1") {
            loadPassword();
            loadMode();
            loadCounter();
            loadSmsCenter();
        }

        // Each icon is loaded in its own try, so one missing image leaves only that icon null.
        // List.append accepts a null image and then shows the text alone.
        try {
            menuIcon = Image.createImage("/HematPulsa1.png");
        } catch (Exception e) {
            menuIcon = null;
        }
        try {
            threeIcon = Image.createImage("/3.png");
        } catch (Exception e) {
            threeIcon = null;
        }
        try {
            asIcon = Image.createImage("/As.png");
        } catch (Exception e) {
            asIcon = null;
        }
        try {
            axisIcon = Image.createImage("/Axis.png");
        } catch (Exception e) {
            axisIcon = null;
        }
        try {
            ceriaIcon = Image.createImage("/Ceria.png");
        } catch (Exception e) {
            ceriaIcon = null;
        }
        try {
            esiaIcon = Image.createImage("/Esia.png");
        } catch (Exception e) {
            esiaIcon = null;
        }
        try {
            flexiIcon = Image.createImage("/Flexi.png");
        } catch (Exception e) {
            flexiIcon = null;
        }
        try {
            frenIcon = Image.createImage("/Fren.png");
        } catch (Exception e) {
            frenIcon = null;
        }
        try {
            hepiIcon = Image.createImage("/Hepi.png");
        } catch (Exception e) {
            hepiIcon = null;
        }
        try {
            im3Icon = Image.createImage("/IM3.png");
        } catch (Exception e) {
            im3Icon = null;
        }
        try {
            mentariIcon = Image.createImage("/Mentari.png");
        } catch (Exception e) {
            mentariIcon = null;
        }
        try {
            simpatiIcon = Image.createImage("/Simpati.png");
        } catch (Exception e) {
            simpatiIcon = null;
        }
        try {
            smartIcon = Image.createImage("/Smart.png");
        } catch (Exception e) {
            smartIcon = null;
        }
        try {
            starOneIcon = Image.createImage("/Starone.png");
        } catch (Exception e) {
            starOneIcon = null;
        }
        try {
            xlIcon = Image.createImage("/XL.png");
        } catch (Exception e) {
            xlIcon = null;
        }
        try {
            plnIcon = Image.createImage("/imgpln.png");
        } catch (Exception e) {
            plnIcon = null;
        }

        // Item order here is the index order the main-menu switch in commandAction relies on.
        // Inserting or moving an entry changes which case runs for every later entry.
        mainMenuList = new List("Pilih Menu", List.IMPLICIT);
        mainMenuList.append(" Isi Pulsa Cepat", menuIcon);
        mainMenuList.append(" Isi Pulsa Menu", menuIcon);
        mainMenuList.append(" Isi Pulsa Multi", menuIcon);
        mainMenuList.append(" Isi Token PLN", plnIcon);
        mainMenuList.append(" Cek Saldo", menuIcon);
        mainMenuList.append(" Cek Komisi", menuIcon);
        mainMenuList.append(" Cek Harga Produk", menuIcon);
        mainMenuList.append(" Ganti PIN", menuIcon);
        mainMenuList.append(" Komplen Transaksi", menuIcon);
        mainMenuList.append(" Daftar Downline ", menuIcon);
        mainMenuList.append(" Transf Deposit ke DL ", menuIcon);
        mainMenuList.append(" Aktifasi Downline ", menuIcon);
        mainMenuList.append(" Tambah Paralel HP ", menuIcon);
        mainMenuList.append(" Konfirmasi Deposit ", menuIcon);
        mainMenuList.append(" Daftar YM ", menuIcon);
        mainMenuList.append(" Cara Deposit", menuIcon);
        mainMenuList.append(" Kode Produk", menuIcon);
        // A new Ticker carrying the menu hint is attached to each list.
        ticker = new Ticker(menuHint);
        mainMenuList.setTicker(ticker);
        mainMenuList.addCommand(smsCenterCommand);
        mainMenuList.addCommand(selectCommand);
        mainMenuList.addCommand(exitCommand);
        mainMenuList.setCommandListener(this);

        // Indexes 0 to 4 map to the SMS center cases in commandAction. Index 1 opens a further
        // sub-list instead of saving a number.
        smsCenterList = new List("Sms Center", List.IMPLICIT);
        smsCenterList.append(" XL", xlIcon);
        smsCenterList.append(" TELKOMSEL", asIcon);
        smsCenterList.append(" INDOSAT", im3Icon);
        smsCenterList.append(" 3(THREE)", threeIcon);
        smsCenterList.append(" ESIA", esiaIcon);
        smsCenterList.addCommand(selectSmsCommand);
        smsCenterList.addCommand(exitCommand);
        smsCenterList.setCommandListener(this);

        // EXCLUSIVE list, so okRepeatCommand reads the radio selection rather than reacting to an
        // implicit select.
        repeatOrderList = new List("Repeat Order ?", List.EXCLUSIVE);
        repeatOrderList.append(" Ya", null);
        repeatOrderList.append(" Tidak", null);
        repeatOrderList.addCommand(okRepeatCommand);
        repeatOrderList.addCommand(backCommand);
        repeatOrderList.setCommandListener(this);

        // Menu for users whose mode flag is not 1. Entries 6 to 19 all show customer info, so the
        // top-up entries appear here only as labels until the app is activated.
        testMenuList = new List("Pilih Menu", List.IMPLICIT);
        testMenuList.append(" Alasan Bergabung", menuIcon);
        testMenuList.append(" Pendaftaran Agen", menuIcon);
        testMenuList.append(" Cara Deposit", menuIcon);
        testMenuList.append(" Konfirmasi Deposit ", menuIcon);
        testMenuList.append(" Konfirmasi Aplikasi", menuIcon);
        testMenuList.append(" Isi Password", menuIcon);
        testMenuList.append(" Isi Pulsa Cepat", menuIcon);
        testMenuList.append(" Isi Pulsa Menu", menuIcon);
        testMenuList.append(" Isi Pulsa Multi", menuIcon);
        testMenuList.append(" Isi Token PLN", plnIcon);
        testMenuList.append(" Cek Saldo", menuIcon);
        testMenuList.append(" Cek Komisi", menuIcon);
        testMenuList.append(" Cek Harga Produk", menuIcon);
        testMenuList.append(" Ganti PIN", menuIcon);
        testMenuList.append(" Komplen Transaksi", menuIcon);
        testMenuList.append(" Aktifasi Downline ", menuIcon);
        testMenuList.append(" Transf Deposit ke DL ", menuIcon);
        testMenuList.append(" Tambah Paralel HP ", menuIcon);
        testMenuList.append(" Kode Produk", menuIcon);
        testMenuList.append(" Daftar YM", menuIcon);
        testMenuList.append(" Info Costumer", menuIcon);
        ticker = new Ticker(menuHint);
        testMenuList.setTicker(ticker);
        testMenuList.addCommand(smsCenterCommand);
        testMenuList.addCommand(selectTestCommand);
        testMenuList.addCommand(exitCommand);
        testMenuList.setCommandListener(this);

        // Thirteen operator entries whose order matches cases 0 to 12 of the Kode Produk switch.
        productKodeList = new List("Pilih Produk", List.IMPLICIT);
        productKodeList.append(" Axis", axisIcon);
        productKodeList.append(" Ceria", ceriaIcon);
        productKodeList.append(" Esia", esiaIcon);
        productKodeList.append(" Flexi", flexiIcon);
        productKodeList.append(" Fren ", frenIcon);
        productKodeList.append(" Hepi", hepiIcon);
        productKodeList.append(" Indosat", mentariIcon);
        productKodeList.append(" Kartu As", asIcon);
        productKodeList.append(" Simpati", simpatiIcon);
        productKodeList.append(" Smart", smartIcon);
        productKodeList.append(" StarOne", starOneIcon);
        productKodeList.append(" Three(3)", threeIcon);
        productKodeList.append(" XL", xlIcon);
        productKodeList.addCommand(backCommand);
        productKodeList.addCommand(selectKodeCommand);
        productKodeList.setCommandListener(this);

        // Fourteen entries. The last one opens the same PLN token form as main-menu entry 3.
        isiPulsaList = new List("Isi Pulsa", List.IMPLICIT);
        isiPulsaList.append(" Axis", axisIcon);
        isiPulsaList.append(" Ceria", ceriaIcon);
        isiPulsaList.append(" Esia", esiaIcon);
        isiPulsaList.append(" Flexi", flexiIcon);
        isiPulsaList.append(" Fren ", frenIcon);
        isiPulsaList.append(" Hepi", hepiIcon);
        isiPulsaList.append(" Indosat", mentariIcon);
        isiPulsaList.append(" Kartu As", asIcon);
        isiPulsaList.append(" Simpati", simpatiIcon);
        isiPulsaList.append(" Smart", smartIcon);
        isiPulsaList.append(" StarOne", starOneIcon);
        isiPulsaList.append(" Three(3)", threeIcon);
        isiPulsaList.append(" XL", xlIcon);
        isiPulsaList.append(" Token PLN", plnIcon);
        isiPulsaList.addCommand(backCommand);
        isiPulsaList.addCommand(selectIsiCommand);
        isiPulsaList.setCommandListener(this);

        // Built here with the intro text. Test menu entry 0 replaces infoForm with a new form that
        // shows a resource file instead.
        infoForm = new Form("Info Customer");

        StringItem appIntro = new StringItem(null, null);
        appIntro.setText(appIntroText);

        infoForm.append(appIntro);
        infoForm.addCommand(backCommand);
        infoForm.setCommandListener(this);

        // First-run screen. continueCommand shows it while the mode is not 1 and the counter is 1,
        // and its own continue command leads to the SMS center list.
        customerInfoForm2 = new Form("Info Customer");
        if ((infoText = readInfoCustomer2()) != null) {
            infoItem = new StringItem("", infoText);
        } else {
            infoItem = new StringItem("Error", "File InfoCustomer2.txt Tidak Ditemukan");
        }

        customerInfoForm2.append(infoItem);
        customerInfoForm2.append("\nSilahkan setting sms Center sesuaikan dengan no operator yang Anda punya supaya biaya sms murah atau bahkan GRATIS,\nSelamat mencoba...");
        customerInfoForm2.addCommand(continueInfoCommand);
        customerInfoForm2.setCommandListener(this);

        // A FOREVER timeout keeps these notices up until the user dismisses them.
        paymentAlert = new Alert(null);
        paymentAlert.setString("Sebelum Melakukan konfirmasi Pembayaran sebaiknya Anda mencoba menu Cek Saldo atau Isi Pulsa Untuk memastikan HP Anda berfungsi dengan baik.\n \nTerima kasih ");
        paymentAlert.setType(AlertType.INFO);
        paymentAlert.setTimeout(Alert.FOREVER);

        passwordAlert = new Alert(null);
        passwordAlert.setString("Sebelum mengisi Password Sebaiknya Anda Melakukan Konfirmasi Aplikasi Terlebih dahulu.\n" +
                "Untuk mendapatkan Password \n\nTerima kasih ");
        passwordAlert.setType(AlertType.INFO);
        passwordAlert.setTimeout(Alert.FOREVER);

        registerAlert = new Alert(null);
        registerAlert.setString("Sebelum mengisi Konfirmasi Sebaiknya Anda Melakukan Pendaftaran dan Deposit Terlebih dahulu.\n" +
                "Apabila Sudah menjadi agen silahkan Download Aplikasi di wap.appvendor.example cari agen agentshop\n\nTerima kasih ");
        registerAlert.setType(AlertType.INFO);
        registerAlert.setTimeout(Alert.FOREVER);

        // Three-second alerts. They are shown with the one-argument setCurrent, so the display
        // goes back to the screen that was current, and the user can correct the form.
        emptyPinAlert = new Alert(null);
        emptyPinAlert.setString("PIN Anda Masih kosong\nSilahkan Ulangi.");
        emptyPinAlert.setType(AlertType.INFO);
        emptyPinAlert.setTimeout(3000);

        pinMismatchAlert = new Alert(null);
        pinMismatchAlert.setString("PIN Baru Tidak Cocok\nSilahkan Ulangi.");
        pinMismatchAlert.setType(AlertType.INFO);
        pinMismatchAlert.setTimeout(3000);

        // Reached from test menu entry 5 and from the expiry form; passwordOkCommand checks its
        // text.
        passwordForm = new Form("Isi Password");
        passwordField = new TextField("Password: ", null, 25, TextField.ANY);
        passwordForm.append(passwordField);
        passwordForm.addCommand(exitCommand);
        passwordForm.addCommand(passwordOkCommand);
        passwordForm.setCommandListener(this);

        // Gate in front of reconfirmForm, opened by reconfirmCommand from the Alasan Bergabung
        // screen.
        resellerPasswordForm = new Form("Isi Password");
        resellerPasswordField = new TextField("Password: ", null, 25, TextField.ANY);
        resellerPasswordForm.append(resellerPasswordField);
        resellerPasswordForm.addCommand(backCommand);
        resellerPasswordForm.addCommand(resellerPasswordOkCommand);
        resellerPasswordForm.setCommandListener(this);

        // Shown after a successful activation; its OK command leads to the main menu.
        warningForm = new Form("Perhatian");
        String warningStr = "Terima kasih Atas kepercayaan Anda terhadap Produk kami.\n\n" +
                "PASSWORD yang diberikan tidak berlaku lagi apabila:\n" +
                "1. ReInstal Aplikasi.\n" +
                "2. Ganti HP.\n\n" +
                "Terima Kasih";
        warningForm.append(warningStr);

        warningForm.addCommand(okCommand);
        warningForm.setCommandListener(this);

        // Item order matters: the confirm branch reads items 1 to 5 back by index, and item 0 is
        // the intro text.
        reconfirmForm = new Form("ReKonfirmasi Member");

        StringItem agentIntro = new StringItem(null, null);
        agentIntro.setText(agentIntroText);

        // These fields are assigned to the shared fields now, but other branches reassign them
        // later. That is why the confirm branch fetches them again from this form by index.
        nameField = new TextField("Nama Member:", null, 20, TextField.ANY);
        phoneField = new TextField("No Hp: ", null, 16, TextField.NUMERIC);
        idField = new TextField("No ID: ", null, 15, TextField.ANY);
        // NUMERIC, eight characters for the day, month and year digits. The activation code uses
        // its first two, and NUMERIC keeps parseInt on digits there.
        dateField = new TextField("Tanggal(hhbbtttt): ", null, 8, TextField.NUMERIC);
        emailField = new TextField("Email: ", null, 30, TextField.EMAILADDR);

        reconfirmForm.append(agentIntro);
        reconfirmForm.append(nameField);
        reconfirmForm.append(phoneField);
        reconfirmForm.append(idField);
        reconfirmForm.append(dateField);
        reconfirmForm.append(emailField);
        reconfirmForm.append("\nTerima kasih Anda Telah memasukan data yang benar");

        reconfirmForm.addCommand(confirmApplicationCommand);
        reconfirmForm.addCommand(backCommand);
        reconfirmForm.setCommandListener(this);

        // The splash offers only exit and continue; every other path starts from continueCommand.
        splashScreen = new LogoCanvas(this);
        splashScreen.addCommand(exitCommand);
        splashScreen.addCommand(continueCommand);
        splashScreen.setCommandListener(this);
        display.setCurrent(splashScreen);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Compares c against each command object in turn and runs the first matching branch.
     * List.SELECT_COMMAND is shared by all implicit lists, so those branches also test currentList
     * to know which list fired it.
     */
    public void commandAction(Command c, Displayable displayable) {
        // destroyApp does nothing here, so notifyDestroyed is what ends the MIDlet.
        if (c == exitCommand) {
            destroyApp(false);
            notifyDestroyed();
        } else if ((c == selectCommand || c == List.SELECT_COMMAND) && (currentList.equals("list"))) {
            switch (mainMenuList.getSelectedIndex()) {
                case 0:
                    // Free-text product code, so the user types a code directly.
                    // sendProductCommand sends code, phone and PIN joined by dots, unchanged.
                    Form quickTopupForm = new Form("Isi Pulsa");
                    productCodeField = new TextField("Kode Produk:", null, 5, TextField.ANY);
                    phoneField = new TextField("No HP :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    quickTopupForm.append(productCodeField);
                    quickTopupForm.append(phoneField);
                    quickTopupForm.append(pinField);
                    quickTopupForm.addCommand(backCommand);
                    quickTopupForm.addCommand(sendProductCommand);
                    quickTopupForm.setCommandListener(this);
                    display.setCurrent(quickTopupForm);

                    break;
                case 1:
                    // Counts each visit to the operator menu. It loads all four records, closes
                    // the store, adds one to the counter and rewrites the store, so the other
                    // three values stay as loaded. Example: a stored counter of 5 becomes 6.
                    loadCounter();
                    loadMode();
                    loadSmsCenter();
                    // Closed first because RMS refuses to delete a store that is still open.
                    closeRecordStore();
                    counterText = counter;
                    counterValue = Integer.parseInt(counterText);
                    counterValue++;
                    counterText = String.valueOf(counterValue);
                    deleteRecordStore();
                    openRecordStore();
                    // Records must be added in this order so password, mode, counter and SMS
                    // center get IDs 1 to 4 in the new store, which the load methods read by ID.
                    addRecord(password);
                    addRecord(modeFlag);
                    addRecord(counterText);
                    addRecord(smsCenter);

                    // Set before showing the list, so the next SELECT_COMMAND is routed to the
                    // operator switch.
                    currentList = "listIsi";
                    display.setCurrent(isiPulsaList);

                    break;

                case 2:
                    // Three code and phone pairs share one PIN; sendMultiCommand joins them into a
                    // single message.
                    Form isiMultiForm = new Form("Isi Pulsa Multi");
                    productCodeField = new TextField("Kode Produk1:", null, 5, TextField.ANY);
                    phoneField = new TextField("No HP1 :", null, 16, TextField.PHONENUMBER);
                    productCodeField2 = new TextField("Kode Produk2:", null, 5, TextField.ANY);
                    phoneField2 = new TextField("No HP2 :", null, 16, TextField.PHONENUMBER);
                    productCodeField3 = new TextField("Kode Produk3:", null, 5, TextField.ANY);
                    phoneField3 = new TextField("No HP3 :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiMultiForm.append(productCodeField);
                    isiMultiForm.append(phoneField);
                    isiMultiForm.append(productCodeField2);
                    isiMultiForm.append(phoneField2);
                    isiMultiForm.append(productCodeField3);
                    isiMultiForm.append(phoneField3);
                    isiMultiForm.append(pinField);
                    isiMultiForm.addCommand(backCommand);
                    isiMultiForm.addCommand(sendMultiCommand);
                    isiMultiForm.setCommandListener(this);
                    display.setCurrent(isiMultiForm);

                    break;

                case 3:
                    // The index order of these eight items is the order the PLN handler maps to
                    // product codes P20 to P200.
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    productChoice.append("Token PLN 20rb", null);
                    productChoice.append("Token PLN 30rb", null);
                    productChoice.append("Token PLN 50rb", null);
                    productChoice.append("Token PLN 75rb", null);
                    productChoice.append("Token PLN 100rb", null);
                    productChoice.append("Token PLN 125rb", null);
                    productChoice.append("Token PLN 150rb", null);
                    productChoice.append("Token PLN 200rb", null);

                    Form isiTokenForm = new Form("Isi Token PLN");
                    // phoneField carries the PLN account number here, so the PLN payload has the
                    // same code.number.pin shape as an airtime top-up.
                    phoneField = new TextField("No Rekening PLN:", null, 20, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiTokenForm.append(productChoice);
                    isiTokenForm.append(phoneField);
                    isiTokenForm.append(pinField);
                    isiTokenForm.addCommand(backCommand);
                    isiTokenForm.addCommand(sendPlnCommand);
                    isiTokenForm.setCommandListener(this);
                    display.setCurrent(isiTokenForm);

                    break;

                case 4:
                    // PIN-only form; checkBalanceCommand sends SALDO with the PIN and does not
                    // touch the counter.
                    Form checkBalanceForm = new Form("Cek Saldo");

                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    checkBalanceForm.append(pinField);
                    checkBalanceForm.addCommand(backCommand);
                    checkBalanceForm.addCommand(checkBalanceCommand);
                    checkBalanceForm.setCommandListener(this);
                    display.setCurrent(checkBalanceForm);

                    break;

                case 5:
                    // PIN-only form; checkCommissionCommand sends CKOM with the PIN.
                    Form checkCommissionForm = new Form("Cek Komisi");

                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    checkCommissionForm.append(pinField);
                    checkCommissionForm.addCommand(backCommand);
                    checkCommissionForm.addCommand(checkCommissionCommand);
                    checkCommissionForm.setCommandListener(this);
                    display.setCurrent(checkCommissionForm);

                    break;

                case 6:
                    Form checkPriceForm = new Form("Cek Harga Produk");

                    // Pre-filled with sample codes for the user to replace. The text is sent
                    // exactly as typed after HARGA, so it may hold several comma-separated codes.
                    productCodeField = new TextField("Kode Produk:", "M20,A5,I10,S20,XX15,F10,R25...", 120, TextField.ANY);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    checkPriceForm.append(productCodeField);
                    checkPriceForm.append(pinField);
                    checkPriceForm.addCommand(backCommand);
                    checkPriceForm.addCommand(checkPriceCommand);
                    checkPriceForm.setCommandListener(this);
                    display.setCurrent(checkPriceForm);
                    break;

                case 7:

                    // New PIN, confirmation and old PIN. changePinCommand sends only when the
                    // first two match.
                    Form changePinForm = new Form("Ganti PIN");
                    pinField = new TextField("Pin Baru: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    newPinConfirmField = new TextField("Pin Baru lagi: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    oldPinField = new TextField("Pin Lama: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    changePinForm.append(pinField);
                    changePinForm.append(newPinConfirmField);
                    changePinForm.append(oldPinField);
                    changePinForm.addCommand(backCommand);
                    changePinForm.addCommand(changePinCommand);
                    changePinForm.setCommandListener(this);
                    display.setCurrent(changePinForm);

                    break;

                case 8:
                    Form complaintForm = new Form("Komplain Transaksi");
                    // Pre-filled with a sample complaint. It is sent after INFO. with no PIN
                    // check.
                    complaintField = new TextField("Pesan:", "S10 ke 081200001234 25/12/08 blm masuk", 200, TextField.ANY);
                    complaintForm.append(complaintField);
                    complaintForm.addCommand(backCommand);
                    complaintForm.addCommand(complaintCommand);
                    complaintForm.setCommandListener(this);
                    display.setCurrent(complaintForm);

                    break;

                case 9:
                    // Downline data is sent to a fixed registration number rather than the chosen
                    // SMS center; see registerDownlineCommand.
                    Form regDownlineForm = new Form("Daftar Downline");
                    idField = new TextField("ID Agen:", null, 15, TextField.ANY);
                    phoneField = new TextField("No HP Downline:", null, 16, TextField.PHONENUMBER);
                    nameField = new TextField("Nama Downlone: ", null, 25, TextField.ANY);
                    cityField = new TextField("Kota Downlone: ", null, 25, TextField.ANY);
                    regDownlineForm.append(idField);
                    regDownlineForm.append(phoneField);
                    regDownlineForm.append(nameField);
                    regDownlineForm.append(cityField);
                    regDownlineForm.addCommand(backCommand);
                    regDownlineForm.addCommand(registerDownlineCommand);
                    regDownlineForm.setCommandListener(this);
                    display.setCurrent(regDownlineForm);

                    break;

                case 10:
                    // Transfer form; transferDepositCommand joins the target ID, amount and PIN.
                    Form transferDepositForm = new Form("Transf Deposit ke DL");
                    idField = new TextField("No ID Tujuan: ", null, 16, TextField.ANY);
                    nominalField = new TextField("Nominal: Rp.", null, 7, TextField.NUMERIC);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    transferDepositForm.append(idField);
                    transferDepositForm.append(nominalField);
                    transferDepositForm.append(pinField);
                    transferDepositForm.addCommand(backCommand);
                    transferDepositForm.addCommand(transferDepositCommand);
                    transferDepositForm.setCommandListener(this);
                    display.setCurrent(transferDepositForm);

                    break;
                case 11:
                    // The second field is labelled as the user's ID but is stored in pinField.
                    // activateDownlineCommand sends it as the source of the deposit.
                    Form activateDownlineForm = new Form("Aktifasi Downline");
                    idField = new TextField("ID Downline: ", null, 16, TextField.ANY);
                    pinField = new TextField("ID Anda: ", null, 16, TextField.ANY);
                    nominalField = new TextField("Nominal: Rp.", null, 7, TextField.NUMERIC);
                    activateDownlineForm.append(idField);
                    activateDownlineForm.append(pinField);
                    activateDownlineForm.append(nominalField);
                    activateDownlineForm.addCommand(backCommand);
                    activateDownlineForm.addCommand(activateDownlineCommand);
                    activateDownlineForm.setCommandListener(this);
                    display.setCurrent(activateDownlineForm);

                    break;
                case 12:
                    // Adds a parallel phone; parallelPhoneCommand sends THP with the number and
                    // PIN.
                    Form parallelPhoneForm = new Form("Tambah HP Parallel");
                    phoneField = new TextField("No HP:", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    parallelPhoneForm.append(phoneField);
                    parallelPhoneForm.append(pinField);
                    parallelPhoneForm.addCommand(backCommand);
                    parallelPhoneForm.addCommand(parallelPhoneCommand);
                    parallelPhoneForm.setCommandListener(this);
                    display.setCurrent(parallelPhoneForm);

                    break;
                case 13:
                    // Main-menu deposit confirmation uses depositConfirmCommand and does not
                    // count. The test-menu copy of this form uses activationCommand and adds one
                    // to the counter.
                    Form depositConfirmForm = new Form("Konfirmasi Deposit");

                    idField = new TextField("ID Agen: ", null, 10, TextField.ANY);
                    nameField = new TextField("Nama Pentransfer: ", null, 20, TextField.ANY);
                    nominalField = new TextField("Nominal + Kode Unik: Rp.", null, 7, TextField.NUMERIC);
                    bankField = new TextField("Bank Tujuan: ", null, 10, TextField.ANY);
                    // Pre-filled example date in day-month-year form, up to ten characters; it is
                    // sent as typed.
                    dateField = new TextField("Tanggal(hh-bb-tttt): ", "12-12-2012", 10, TextField.ANY);
                    depositConfirmForm.append(idField);
                    depositConfirmForm.append(nameField);
                    depositConfirmForm.append(nominalField);
                    depositConfirmForm.append(bankField);
                    depositConfirmForm.append(dateField);
                    depositConfirmForm.addCommand(backCommand);
                    depositConfirmForm.addCommand(depositConfirmCommand);

                    depositConfirmForm.setCommandListener(this);
                    display.setCurrent(depositConfirmForm);

                    break;
                case 14:
                    Form regYmForm = new Form("Daftar YM");
                    // phoneField holds the YM name here, because the YM payload reads the name
                    // from that field.
                    phoneField = new TextField("Nama YM:", null, 20, TextField.ANY);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    regYmForm.append(phoneField);
                    regYmForm.append(pinField);
                    regYmForm.addCommand(backCommand);
                    regYmForm.addCommand(registerYmCommand);
                    regYmForm.setCommandListener(this);
                    display.setCurrent(regYmForm);

                    break;
                case 15:
                    // Shows InfoDeposit.txt, or an error line when the resource cannot be read.
                    if ((depositInfo = readInfoDeposit()) != null) {
                        infoItem = new StringItem("", depositInfo);
                    } else {
                        infoItem = new StringItem("Error", "File InfoDeposit.txt Tidak Ditemukan");
                    }

                    Form depositInfoForm = new Form("Info Deposit");

                    depositInfoForm.append(infoItem);
                    depositInfoForm.addCommand(backCommand);
                    depositInfoForm.setCommandListener(this);
                    display.setCurrent(depositInfoForm);
                    break;

                case 16:
                    // Switches routing to the product-code list before showing it.
                    currentList = "listkode";
                    display.setCurrent(productKodeList);
                    break;

            }

        } else if ((c == selectTestCommand || c == List.SELECT_COMMAND) && (currentList.equals("listtest"))) {
            // Test menu: entries 0 to 5 cover joining, deposit, confirmation and password, entries
            // 6 to 19 show customer info, and entry 20 shows a promotion alert.
            switch (testMenuList.getSelectedIndex()) {
                case 0:
                    // Shows InfoCustomer.txt in a new form with reconfirmCommand, which leads
                    // through the reseller gate to reconfirmForm.
                    if ((customerInfoText = readInfoCustomer()) != null) {
                        infoItem = new StringItem("", customerInfoText);
                    } else {
                        infoItem = new StringItem("Error", "File InfoCustomer.txt Tidak Ditemukan");
                    }
                    infoForm = new Form("Alasan untuk Bergabung");
                    infoForm.append(infoItem);
                    infoForm.addCommand(reconfirmCommand);
                    infoForm.addCommand(backCommand);
                    infoForm.setCommandListener(this);
                    display.setCurrent(infoForm);
                    break;
                case 1:
                    // idField is pre-filled but never appended to this form. registerAgentCommand
                    // builds the sponsor ID itself instead of reading it.
                    Form registerAgentForm = new Form("Daftar Agen");
                    idField = new TextField("ID Agen:", "CN091213", 15, TextField.ANY);
                    phoneField = new TextField("No HP Anda:", null, 16, TextField.PHONENUMBER);
                    nameField = new TextField("Nama Anda: ", null, 25, TextField.ANY);
                    cityField = new TextField("Kota : ", null, 25, TextField.ANY);

                    registerAgentForm.append("ID Sponsor: CN091213 Nama Contoh");
                    registerAgentForm.append(phoneField);
                    registerAgentForm.append(nameField);
                    registerAgentForm.append(cityField);
                    registerAgentForm.addCommand(backCommand);
                    registerAgentForm.addCommand(registerAgentCommand);
                    registerAgentForm.setCommandListener(this);
                    display.setCurrent(registerAgentForm);

                    break;

                case 2:
                    if ((depositInfo = readInfoDeposit()) != null) {
                        infoItem = new StringItem("", depositInfo);
                    } else {
                        infoItem = new StringItem("Error", "File InfoDeposit.txt Tidak Ditemukan");
                    }

                    Form depositInfoForm = new Form("Info Deposit");
                    depositInfoForm.append(infoItem);
                    depositInfoForm.addCommand(backCommand);
                    depositInfoForm.setCommandListener(this);
                    display.setCurrent(depositInfoForm);
                    break;
                case 3:
                    // Same fields as main-menu entry 13 plus contact text. It is sent with
                    // activationCommand, which also counts the use.
                    Form depositConfirmForm = new Form("Konfirmasi Deposit");

                    idField = new TextField("ID Agen: ", null, 10, TextField.ANY);
                    nameField = new TextField("Nama Pentransfer: ", null, 20, TextField.ANY);
                    nominalField = new TextField("Nominal + Kode Unik: Rp.", null, 7, TextField.NUMERIC);
                    bankField = new TextField("Bank Tujuan: ", null, 10, TextField.ANY);
                    dateField = new TextField("Tanggal(hh-bb-tttt): ", "12-12-2012", 10, TextField.ANY);
                    depositConfirmForm.append(idField);
                    depositConfirmForm.append(nameField);
                    depositConfirmForm.append(nominalField);
                    depositConfirmForm.append(bankField);
                    depositConfirmForm.append(dateField);
                    depositConfirmForm.append("Info Lebih lanjut hubungi:\nCustomer Services :\nTelp: 0000-1234567\nGSM: 0800-000000\nEsia: 0000-7654321");
                    depositConfirmForm.addCommand(backCommand);
                    depositConfirmForm.addCommand(activationCommand);
                    depositConfirmForm.setCommandListener(this);
                    display.setCurrent(depositConfirmForm);

                    break;
                case 4:
                    // Confirmation is refused while the counter is 2 or less. A fresh install sits
                    // at 1, and each agent registration or test-menu deposit confirmation adds
                    // one. Two such sends bring the counter to 3, and then the form opens.
                    loadCounter();
                    counterText = counter;
                    counterValue = Integer.parseInt(counterText);
                    if (counterValue <= 2) {
                        display.setCurrent(registerAlert);
                        break;
                    }
                    // Built fresh each time. confirmApplicationCommand then uses the shared fields
                    // assigned here, because this form is not reconfirmForm.
                    Form confirmApplicationForm = new Form("Konfirmasi Aplikasi");

                    StringItem agentIntro = new StringItem(null, null);
                    agentIntro.setText(agentIntroText);

                    nameField = new TextField("Nama Member:", null, 20, TextField.ANY);
                    phoneField = new TextField("No Hp: ", null, 16, TextField.NUMERIC);
                    idField = new TextField("No ID: ", null, 15, TextField.ANY);
                    dateField = new TextField("Tanggal(hhbbtttt): ", null, 8, TextField.NUMERIC);
                    emailField = new TextField("Email: ", null, 30, TextField.EMAILADDR);

                    confirmApplicationForm.append(agentIntro);
                    confirmApplicationForm.append(nameField);
                    confirmApplicationForm.append(phoneField);
                    confirmApplicationForm.append(idField);
                    confirmApplicationForm.append(dateField);
                    confirmApplicationForm.append(emailField);
                    confirmApplicationForm.append("\nTerima kasih Anda Telah memasukan data yang benar");

                    confirmApplicationForm.addCommand(confirmApplicationCommand);
                    confirmApplicationForm.addCommand(backCommand);
                    confirmApplicationForm.setCommandListener(this);
                    display.setCurrent(confirmApplicationForm);

                    break;
                case 5:
                    // Reads record 1 again, so the check sees a password stored by a confirmation
                    // made since startup.
                    loadPassword();

                    // the default password means the application was never confirmed
                    if (password.equals("SDC345TRE7654")) {
                        display.setCurrent(passwordAlert);
                        break;
                    } else {
                        display.setCurrent(passwordForm);
                        break;

                    }

                // Entries 6 to 19 all show the same customer info screen.
                case 6:
                    showCustomerInfo();
                    break;

                case 7:
                    showCustomerInfo();
                    break;

                case 8:
                    showCustomerInfo();
                    break;

                case 9:
                    showCustomerInfo();
                    break;

                case 10:
                    showCustomerInfo();
                    break;
                case 11:
                    showCustomerInfo();
                    break;

                case 12:
                    showCustomerInfo();
                    break;

                case 13:
                    showCustomerInfo();
                    break;

                case 14:
                    showCustomerInfo();
                    break;
                case 15:
                    showCustomerInfo();
                    break;

                case 16:
                    showCustomerInfo();
                    break;

                case 17:
                    showCustomerInfo();
                    break;
                case 18:
                    showCustomerInfo();
                    break;

                case 19:
                    showCustomerInfo();
                    break;
                case 20:
                    // Built each time this entry is chosen and kept up until dismissed.
                    promoAlert = new Alert(null);
                    promoAlert.setString("Jika Anda membutuhkan Aplikasi seperti ini untuk menjaring downline Anda,"
                            + " Silahkan hubungi Nama Contoh Hp. 089912345555. (www.appvendor.example)\n\nTerima kasih");

                    promoAlert.setType(AlertType.INFO);
                    promoAlert.setTimeout(Alert.FOREVER);
                    display.setCurrent(promoAlert);
                    break;

            }

        } else if ((c == selectKodeCommand || c == List.SELECT_COMMAND) && (currentList.equals("listkode"))) {
            // Each case reads its own text resource and shows it with backKodeCommand, which
            // returns to this list rather than to a menu.
            switch (productKodeList.getSelectedIndex()) { // Kode Produk
                case 0:
                    if ((infoText = readKodeAxis()) != null) {
                        infoItem = new StringItem("", infoText);
                    } else {
                        infoItem = new StringItem("Error", "File Axis.txt Tidak Ditemukan");
                    }

                    Form axisKodeForm = new Form("Kode Axis");
                    axisKodeForm.append(infoItem);
                    axisKodeForm.addCommand(backKodeCommand);
                    axisKodeForm.setCommandListener(this);
                    display.setCurrent(axisKodeForm);

                    break;
                case 1:

                    if ((infoText = readKodeCeria()) != null) {
                        infoItem = new StringItem("", infoText);
                    } else {
                        infoItem = new StringItem("Error", "File InfoCeria.txt Tidak Ditemukan");
                    }
                    Form ceriaKodeForm = new Form("Kode Ceria");
                    ceriaKodeForm.append(infoItem);
                    ceriaKodeForm.addCommand(backKodeCommand);
                    ceriaKodeForm.setCommandListener(this);
                    display.setCurrent(ceriaKodeForm);

                    break;
                case 2:
                    if ((infoText = readKodeEsia()) != null) {
                        infoItem = new StringItem("", infoText);
                    } else {
                        infoItem = new StringItem("Error", "File InfoEsia.txt Tidak Ditemukan");
                    }
                    Form esiaKodeForm = new Form("Kode Esia)");
                    esiaKodeForm.append(infoItem);
                    esiaKodeForm.addCommand(backKodeCommand);
                    esiaKodeForm.setCommandListener(this);
                    display.setCurrent(esiaKodeForm);
                    break;
                case 3:
                    if ((infoText = readKodeFlexi()) != null) {
                        infoItem = new StringItem("", infoText);
                    } else {
                        infoItem = new StringItem("Error", "File InfoFlexi.txt Tidak Ditemukan");
                    }
                    Form flexiKodeForm = new Form("Kode Flexi");
                    flexiKodeForm.append(infoItem);
                    flexiKodeForm.addCommand(backKodeCommand);
                    flexiKodeForm.setCommandListener(this);
                    display.setCurrent(flexiKodeForm);
                    break;
                case 4:
                    if ((infoText = readKodeFren()) != null) {
                        infoItem = new StringItem("", infoText);
                    } else {
                        infoItem = new StringItem("Error", "File Fren.txt Tidak Ditemukan");
                    }
                    Form frenKodeForm = new Form("Kode Fren");
                    frenKodeForm.append(infoItem);
                    frenKodeForm.addCommand(backKodeCommand);
                    frenKodeForm.setCommandListener(this);
                    display.setCurrent(frenKodeForm);
                    break;
                case 5:
                    if ((infoText = readKodeHepi()) != null) {
                        infoItem = new StringItem("", infoText);
                    } else {
                        infoItem = new StringItem("Error", "File Hepi.txt Tidak Ditemukan");
                    }
                    Form kodeHepiForm = new Form("Kode Hepi");
                    kodeHepiForm.append(infoItem);
                    kodeHepiForm.addCommand(backKodeCommand);
                    kodeHepiForm.setCommandListener(this);
                    display.setCurrent(kodeHepiForm);
                    break;
                case 6:
                    if ((infoText = readKodeMentari()) != null) {
                        infoItem = new StringItem("", infoText);
                    } else {
                        infoItem = new StringItem("Error", "File InfoMentari.txt Tidak Ditemukan");
                    }
                    Form mentariKodeForm = new Form("Kode Indosat");
                    mentariKodeForm.append(infoItem);
                    mentariKodeForm.addCommand(backKodeCommand);
                    mentariKodeForm.setCommandListener(this);
                    display.setCurrent(mentariKodeForm);
                    break;
                case 7:
                    if ((infoText = readKodeAs()) != null) {
                        infoItem = new StringItem("", infoText);
                    } else {
                        infoItem = new StringItem("Error", "File InfoAs.txt Tidak Ditemukan");
                    }
                    Form asKodeForm = new Form("Kode As");
                    asKodeForm.append(infoItem);
                    asKodeForm.addCommand(backKodeCommand);
                    asKodeForm.setCommandListener(this);
                    display.setCurrent(asKodeForm);
                    break;
                case 8:
                    if ((infoText = readKodeSimpati()) != null) {
                        infoItem = new StringItem("", infoText);
                    } else {
                        infoItem = new StringItem("Error", "File Simpati.txt Tidak Ditemukan");
                    }
                    Form simpatiKodeForm = new Form("Kode Simpati");
                    simpatiKodeForm.append(infoItem);
                    simpatiKodeForm.addCommand(backKodeCommand);
                    simpatiKodeForm.setCommandListener(this);
                    display.setCurrent(simpatiKodeForm);
                    break;
                case 9:
                    if ((infoText = readKodeSmart()) != null) {
                        infoItem = new StringItem("", infoText);
                    } else {
                        infoItem = new StringItem("Error", "File InfoSmart.txt Tidak Ditemukan");
                    }
                    Form smartKodeForm = new Form("Kode Smart");
                    smartKodeForm.append(infoItem);
                    smartKodeForm.addCommand(backKodeCommand);
                    smartKodeForm.setCommandListener(this);
                    display.setCurrent(smartKodeForm);
                    break;
                case 10:
                    if ((infoText = readKodeStarOne()) != null) {
                        infoItem = new StringItem("", infoText);
                    } else {
                        infoItem = new StringItem("Error", "File SatrOne.txt Tidak Ditemukan");
                    }
                    Form starOneKodeForm = new Form("Kode SatrOne");
                    starOneKodeForm.append(infoItem);
                    starOneKodeForm.addCommand(backKodeCommand);
                    starOneKodeForm.setCommandListener(this);
                    display.setCurrent(starOneKodeForm);
                    break;
                case 11:
                    if ((infoText = readKode3()) != null) {
                        infoItem = new StringItem("", infoText);
                    } else {
                        infoItem = new StringItem("Error", "File Info3.txt Tidak Ditemukan");
                    }
                    Form threeKodeForm = new Form("Kode three(3)");
                    threeKodeForm.append(infoItem);
                    threeKodeForm.addCommand(backKodeCommand);
                    threeKodeForm.setCommandListener(this);
                    display.setCurrent(threeKodeForm);
                    break;

                case 12:
                    if ((infoText = readKodeXL()) != null) {
                        infoItem = new StringItem("", infoText);
                    } else {
                        infoItem = new StringItem("Error", "File InfoXL.txt Tidak Ditemukan");
                    }
                    Form xlKodeForm = new Form("Kode XL");
                    xlKodeForm.append(infoItem);
                    xlKodeForm.addCommand(backKodeCommand);
                    xlKodeForm.setCommandListener(this);
                    display.setCurrent(xlKodeForm);
                    break;
                case 13:
                    if ((infoText = readKodeIM3()) != null) {
                        infoItem = new StringItem("", infoText);
                    } else {
                        infoItem = new StringItem("Error", "File InfoIM3.txt Tidak Ditemukan");
                    }
                    Form im3KodeForm = new Form("Kode IM3");
                    im3KodeForm.append(infoItem);
                    im3KodeForm.addCommand(backKodeCommand);
                    im3KodeForm.setCommandListener(this);
                    display.setCurrent(im3KodeForm);
                    break;
            }
        } else if (c == okCommand) {
            // Reached from warningForm after activation. It sets routing for the main menu before
            // showing it.
            currentList = "list";
            display.setCurrent(mainMenuList);
        } else if ((c == selectIsiCommand || c == List.SELECT_COMMAND) && (currentList.equals("listIsi"))) {

            // Operator menu: each case fills productChoice with that operator's amounts and
            // attaches the operator's own send command, which maps the index back to a code.
            switch (isiPulsaList.getSelectedIndex()) { // Isi Pulsa
                case 0:
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    // Six Axis amounts; sendAxisCommand maps indexes 0 to 5 to AX1 through AX100.
                    productChoice.append("Reguler 1rb", null);
                    productChoice.append("Reguler 5rb", null);
                    productChoice.append("Reguler 10rb", null);
                    productChoice.append("Reguler 25rb", null);
                    productChoice.append("Reguler 50rb", null);
                    productChoice.append("Reguler 100rb", null);

                    Form isiAxisForm = new Form("Isi Pulsa Axis");
                    phoneField = new TextField("No HP :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiAxisForm.append(productChoice);
                    isiAxisForm.append(phoneField);
                    isiAxisForm.append(pinField);
                    isiAxisForm.addCommand(backCommand);
                    isiAxisForm.addCommand(sendAxisCommand);
                    isiAxisForm.setCommandListener(this);
                    display.setCurrent(isiAxisForm);
                    break;
                case 1:
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    // Five Ceria amounts; sendCeriaCommand maps them to C5 through C100.
                    productChoice.append("Reguler 5rb", null);
                    productChoice.append("Reguler 10rb", null);
                    productChoice.append("Reguler 20rb", null);
                    productChoice.append("Reguler 50rb", null);
                    productChoice.append("Reguler 100rb", null);

                    Form isiCeriaForm = new Form("Isi Pulsa Ceria");
                    phoneField = new TextField("No HP :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiCeriaForm.append(productChoice);
                    isiCeriaForm.append(phoneField);
                    isiCeriaForm.append(pinField);
                    isiCeriaForm.addCommand(backCommand);
                    isiCeriaForm.addCommand(sendCeriaCommand);
                    isiCeriaForm.setCommandListener(this);
                    display.setCurrent(isiCeriaForm);
                    break;
                case 2:
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    // Seven Esia amounts; sendEsiaCommand maps them to E1 through E100.
                    productChoice.append("Reguler 1rb", null);
                    productChoice.append("Reguler 5rb", null);
                    productChoice.append("Reguler 10rb", null);
                    productChoice.append("Reguler 20rb", null);
                    productChoice.append("Reguler 25rb", null);
                    productChoice.append("Reguler 50rb", null);
                    productChoice.append("Reguler 100rb", null);

                    Form isiEsiaForm = new Form("Isi Pulsa Esia");
                    phoneField = new TextField("No HP :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiEsiaForm.append(productChoice);
                    isiEsiaForm.append(phoneField);
                    isiEsiaForm.append(pinField);
                    isiEsiaForm.addCommand(backCommand);
                    isiEsiaForm.addCommand(sendEsiaCommand);
                    isiEsiaForm.setCommandListener(this);
                    display.setCurrent(isiEsiaForm);
                    break;
                case 3:
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    // Five Flexi amounts; sendFlexiCommand maps them to F5 through F100.
                    productChoice.append("Reguler 5rb", null);
                    productChoice.append("Reguler 10rb", null);
                    productChoice.append("Reguler 20rb", null);
                    productChoice.append("Reguler 50rb", null);
                    productChoice.append("Reguler 100rb", null);

                    Form isiFlexiForm = new Form("Isi Pulsa Flexi");
                    phoneField = new TextField("No HP :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiFlexiForm.append(productChoice);
                    isiFlexiForm.append(phoneField);
                    isiFlexiForm.append(pinField);
                    isiFlexiForm.addCommand(backCommand);
                    isiFlexiForm.addCommand(sendFlexiCommand);
                    isiFlexiForm.setCommandListener(this);
                    display.setCurrent(isiFlexiForm);
                    break;
                case 4:
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    // Four Fren amounts; sendFrenCommand maps them to R10 through R100.
                    productChoice.append("Reguler 10rb", null);
                    productChoice.append("Reguler 25rb", null);
                    productChoice.append("Reguler 50rb", null);
                    productChoice.append("Reguler 100rb", null);

                    Form isiFrenForm = new Form("Isi Pulsa Fren");
                    phoneField = new TextField("No HP :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiFrenForm.append(productChoice);
                    isiFrenForm.append(phoneField);
                    isiFrenForm.append(pinField);
                    isiFrenForm.addCommand(backCommand);
                    isiFrenForm.addCommand(sendFrenCommand);
                    isiFrenForm.setCommandListener(this);
                    display.setCurrent(isiFrenForm);
                    break;
                case 5:
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    // Four Hepi amounts; sendHepiCommand maps them to H5 through H50.
                    productChoice.append("Reguler 5rb", null);
                    productChoice.append("Reguler 10rb", null);
                    productChoice.append("Reguler 25rb", null);
                    productChoice.append("Reguler 50rb", null);

                    Form isiHepiForm = new Form("Isi Pulsa Hepi");
                    phoneField = new TextField("No HP :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiHepiForm.append(productChoice);
                    isiHepiForm.append(phoneField);
                    isiHepiForm.append(pinField);
                    isiHepiForm.addCommand(backCommand);
                    isiHepiForm.addCommand(sendHepiCommand);
                    isiHepiForm.setCommandListener(this);
                    display.setCurrent(isiHepiForm);
                    break;
                case 6:
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    // Twenty entries in groups of regular, GPRS, JATENG, M2 and SMS.
                    // sendIndosatCommand maps them by position: index 6, GPRS 5rb, gives IG5, and
                    // index 14, M2 25rb, gives IT25.
                    productChoice.append("Reguler 2rb", null);
                    productChoice.append("Reguler 5rb", null);
                    productChoice.append("Reguler 10rb", null);
                    productChoice.append("Reguler 25rb", null);
                    productChoice.append("Reguler 50rb", null);
                    productChoice.append("Reguler 100rb", null);
                    productChoice.append("GPRS 5rb", null);
                    productChoice.append("GPRS 10rb", null);
                    productChoice.append("GPRS 25rb", null);
                    productChoice.append("JATENG 5rb", null);
                    productChoice.append("JATENG 10rb", null);
                    productChoice.append("JATENG 25rb", null);
                    productChoice.append("JATENG 50rb", null);
                    productChoice.append("JATENG 100rb", null);
                    productChoice.append("M2 25rb", null);
                    productChoice.append("M2 50rb", null);
                    productChoice.append("M2 100rb", null);
                    productChoice.append("SMS 5rb", null);
                    productChoice.append("SMS 10rb", null);
                    productChoice.append("SMS 25rb", null);

                    Form isiMentariForm = new Form("Isi Pulsa Indosat");
                    phoneField = new TextField("No HP :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiMentariForm.append(productChoice);
                    isiMentariForm.append(phoneField);
                    isiMentariForm.append(pinField);
                    isiMentariForm.addCommand(backCommand);
                    isiMentariForm.addCommand(sendIndosatCommand);
                    isiMentariForm.setCommandListener(this);
                    display.setCurrent(isiMentariForm);
                    break;
                case 7:
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    // Index 2 is 15rb here. From that index on, the Kartu As codes differ from the
                    // Simpati ones at the same position: S15 here versus S20 there.
                    productChoice.append("Reguler 5rb", null);
                    productChoice.append("Reguler 10rb", null);
                    productChoice.append("Reguler 15rb", null);
                    productChoice.append("Reguler 20rb", null);
                    productChoice.append("Reguler 25rb", null);
                    productChoice.append("Reguler 50rb", null);
                    productChoice.append("Reguler 100rb", null);

                    Form isiAsForm = new Form("Isi Pulsa As");
                    phoneField = new TextField("No HP :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiAsForm.append(productChoice);
                    isiAsForm.append(phoneField);
                    isiAsForm.append(pinField);
                    isiAsForm.addCommand(backCommand);
                    isiAsForm.addCommand(sendAsCommand);
                    isiAsForm.setCommandListener(this);
                    display.setCurrent(isiAsForm);
                    break;
                case 8:
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    // Six Simpati amounts. sendSimpatiCommand maps index 3, Reguler 25rb, to S25.
                    productChoice.append("Reguler 5rb", null);
                    productChoice.append("Reguler 10rb", null);
                    productChoice.append("Reguler 20rb", null);
                    productChoice.append("Reguler 25rb", null);
                    productChoice.append("Reguler 50rb", null);
                    productChoice.append("Reguler 100rb", null);

                    Form isiSimpatiForm = new Form("Isi Pulsa Simpati");
                    phoneField = new TextField("No HP :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiSimpatiForm.append(productChoice);
                    isiSimpatiForm.append(phoneField);
                    isiSimpatiForm.append(pinField);
                    isiSimpatiForm.addCommand(backCommand);
                    isiSimpatiForm.addCommand(sendSimpatiCommand);
                    isiSimpatiForm.setCommandListener(this);
                    display.setCurrent(isiSimpatiForm);
                    break;
                case 9:
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    // Five Smart amounts; sendSmartCommand maps them to CM5 through CM100.
                    productChoice.append("Reguler 5rb", null);
                    productChoice.append("Reguler 10rb", null);
                    productChoice.append("Reguler 20rb", null);
                    productChoice.append("Reguler 50rb", null);
                    productChoice.append("Reguler 100rb", null);

                    Form isiSmartForm = new Form("Isi Pulsa Smart");
                    phoneField = new TextField("No HP :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiSmartForm.append(productChoice);
                    isiSmartForm.append(phoneField);
                    isiSmartForm.append(pinField);
                    isiSmartForm.addCommand(backCommand);
                    isiSmartForm.addCommand(sendSmartCommand);
                    isiSmartForm.setCommandListener(this);
                    display.setCurrent(isiSmartForm);
                    break;

                case 10:
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    // Four StarOne amounts. Index 2 is 50rb and maps to O50.
                    productChoice.append("Reguler 5rb", null);
                    productChoice.append("Reguler 10rb", null);
                    productChoice.append("Reguler 50rb", null);
                    productChoice.append("Reguler 100rb", null);

                    Form isiStarOneForm = new Form("Isi Pulsa StarOne");
                    phoneField = new TextField("No HP :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiStarOneForm.append(productChoice);
                    isiStarOneForm.append(phoneField);
                    isiStarOneForm.append(pinField);
                    isiStarOneForm.addCommand(backCommand);
                    isiStarOneForm.addCommand(sendStarOneCommand);
                    isiStarOneForm.setCommandListener(this);
                    display.setCurrent(isiStarOneForm);
                    break;

                case 11:
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    // Eight Three amounts; sendThreeCommand maps them to T1 through T100.
                    productChoice.append("Reguler 1rb", null);
                    productChoice.append("Reguler 5rb", null);
                    productChoice.append("Reguler 10rb", null);
                    productChoice.append("Reguler 20rb", null);
                    productChoice.append("Reguler 30rb", null);
                    productChoice.append("Reguler 40rb", null);
                    productChoice.append("Reguler 50rb", null);
                    productChoice.append("Reguler 100rb", null);

                    Form isi3Form = new Form("Isi Pulsa Three");
                    phoneField = new TextField("No HP :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isi3Form.append(productChoice);
                    isi3Form.append(phoneField);
                    isi3Form.append(pinField);
                    isi3Form.addCommand(backCommand);
                    isi3Form.addCommand(sendThreeCommand);
                    isi3Form.setCommandListener(this);
                    display.setCurrent(isi3Form);
                    break;
                case 12:
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    // Five XL amounts; sendXlCommand maps them to XR5 through XR100.
                    productChoice.append("Reg & Jempol 5rb", null);
                    productChoice.append("Reg & Jempol 10rb", null);
                    productChoice.append("Reg & Jempol 25rb", null);
                    productChoice.append("Reg & Jempol 50rb", null);
                    productChoice.append("Reg & Jempol 100rb", null);

                    Form isiXLForm = new Form("Isi Pulsa XL");
                    phoneField = new TextField("No HP :", null, 16, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiXLForm.append(productChoice);
                    isiXLForm.append(phoneField);
                    isiXLForm.append(pinField);
                    isiXLForm.addCommand(backCommand);
                    isiXLForm.addCommand(sendXlCommand);
                    isiXLForm.setCommandListener(this);
                    display.setCurrent(isiXLForm);
                    break;
                case 13:
                    productChoice = new ChoiceGroup("Pilih Produk:", ChoiceGroup.POPUP);
                    // Same eight token amounts and the same send command as main-menu entry 3.
                    productChoice.append("Token PLN 20rb", null);
                    productChoice.append("Token PLN 30rb", null);
                    productChoice.append("Token PLN 50rb", null);
                    productChoice.append("Token PLN 75rb", null);
                    productChoice.append("Token PLN 100rb", null);
                    productChoice.append("Token PLN 125rb", null);
                    productChoice.append("Token PLN 150rb", null);
                    productChoice.append("Token PLN 200rb", null);

                    Form isiPlnForm = new Form("Isi Token PLN");
                    phoneField = new TextField("No Rekening PLN:", null, 20, TextField.PHONENUMBER);
                    pinField = new TextField("Pin: ", null, 4, TextField.PASSWORD | TextField.NUMERIC);
                    isiPlnForm.append(productChoice);
                    isiPlnForm.append(phoneField);
                    isiPlnForm.append(pinField);
                    isiPlnForm.addCommand(backCommand);
                    isiPlnForm.addCommand(sendPlnCommand);
                    isiPlnForm.setCommandListener(this);
                    display.setCurrent(isiPlnForm);

                    break;
            }
        }//repeat order
        else if (c == repeatOrderCommand) {
            // Shows the yes or no list before a repeat order is sent.
            display.setCurrent(repeatOrderList);
        } else if (c == okRepeatCommand) {
            // Ya resends the code and phone with an RO suffix. It reads productCodeField and
            // phoneField as left by the form used last.
            switch (repeatOrderList.getSelectedIndex()) { //repeat order
                case 0:

                    if (pinField.getString().equals("")) {
                        display.setCurrent(emptyPinAlert);
                        break;
                    }

                    // Example: code S10, phone 0811 and PIN 1234 give I.S10.0811.1234.RO.
                    smsPayload = "I." + productCodeField.getString() + "." +
                            phoneField.getString() + "." + pinField.getString() + ".RO";
                    smsThread = new Thread(this);
                    smsThread.start();
                    break;
                case 1:
                    currentList = "list";
                    display.setCurrent(mainMenuList);
                    break;
            }
        } else if ((c == selectSmsCommand || c == List.SELECT_COMMAND) && (currentList.equals("SmsCenter"))) {
            // Cases 0, 2, 3 and 4 store a fixed number at once through saveRecords. Case 1 shows a
            // sub-list so the user can choose between two Telkomsel numbers.
            switch (smsCenterList.getSelectedIndex()) {
                case 0:
                    smsCenter = "080000000010";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
                case 1:

                    // Rebuilt on each visit. Its save button is smsCenterSaveCommand3, so the
                    // choice is handled in that branch.
                    smsCenterTelkomselList = new List("SMSCenter TELKOMSEL", List.EXCLUSIVE);
                    smsCenterTelkomselList.append(" 0800 0000 0014 ", null);
                    smsCenterTelkomselList.append(" 0800 0000 0015 ", null);

                    ticker = new Ticker(smsCenterHint);
                    smsCenterTelkomselList.setTicker(ticker);

                    smsCenterTelkomselList.addCommand(smsCenterSaveCommand3);
                    smsCenterTelkomselList.addCommand(smsCenterCommand);
                    smsCenterTelkomselList.setCommandListener(this);
                    display.setCurrent(smsCenterTelkomselList);

                    break;
                case 2:
                    smsCenter = "080000000011";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
                case 3:

                    smsCenter = "080000000012";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
                case 4:
                    smsCenter = "080000000013";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
            }

        } else if (c == smsCenterSaveCommand1) {
            // Maps list indexes to stored numbers. Each case saves through saveRecords, which
            // keeps the in-memory password, mode and counter.
            switch (smsCenterTelkomselList.getSelectedIndex()) {
                case 0:
                    smsCenter = "080000000001";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
                case 1:
                    smsCenter = "080000000002";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
                case 2:
                    smsCenter = "080000000003";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
                case 3:
                    smsCenter = "080000000004";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
                case 4:
                    smsCenter = "080000000005";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
                case 5:
                    smsCenter = "080000000006";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
                case 6:
                    smsCenter = "080000000007";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
                case 7:
                    smsCenter = "080000000008";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
                case 8:
                    smsCenter = "080000000009";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
            }

        } else if (c == smsCenterSaveCommand2) {
            // Same pattern as the branch above, with its own three numbers.
            switch (smsCenterTelkomselList.getSelectedIndex()) {
                case 0:
                    smsCenter = "080000000016";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
                case 1:
                    smsCenter = "080000000017";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
                case 2:
                    smsCenter = "080000000018";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
            }

        } else if (c == smsCenterSaveCommand3) {
            // Two cases, matching the two entries of the sub-list built above.
            switch (smsCenterTelkomselList.getSelectedIndex()) {
                case 0:
                    smsCenter = "080000000014";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
                case 1:
                    smsCenter = "080000000015";
                    saveRecords();
                    showSmsCenterAlert();
                    break;
            }

        } else if (c == sendSimpatiCommand) {
            // Every operator send begins with this PIN check. The product code comes from
            // productChoice, the ChoiceGroup of the form just shown.
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }

            // Index to code. Example: Reguler 20rb at index 2 gives S20, and with phone 0811 and
            // PIN 1234 the payload is S20.0811.1234.
            switch (productChoice.getSelectedIndex()) {
                case 0:
                    productCode = "S5";
                    break;
                case 1:
                    productCode = "S10";
                    break;
                case 2:
                    productCode = "S20";
                    break;
                case 3:
                    productCode = "S25";
                    break;
                case 4:
                    productCode = "S50";
                    break;

                case 5:
                    productCode = "S100";
                    break;
                case 6:
                    productCode = "SP10";
                    break;
                case 7:
                    productCode = "SP20";
                    break;
                case 8:
                    productCode = "SA5";
                    break;
                case 9:
                    productCode = "SA10";
                    break;
                case 10:
                    productCode = "SA15";
                    break;
                case 11:
                    productCode = "SA20";
                    break;
                case 12:
                    productCode = "SA25";
                    break;
                case 13:
                    productCode = "SA50";
                    break;

                case 14:
                    productCode = "SA100";
                    break;
            }

            smsPayload = productCode + "." +
                    phoneField.getString() + "." + pinField.getString();
            // Sending runs off the event thread because opening a message connection can block or
            // ask the user for permission. run switches the screen when it is done.
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendAsCommand) {
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }

            // Kartu As mapping. Example: index 2, Reguler 15rb, gives S15.
            switch (productChoice.getSelectedIndex()) {
                case 0:
                    productCode = "S5";
                    break;
                case 1:
                    productCode = "S10";
                    break;
                case 2:
                    productCode = "S15";
                    break;
                case 3:
                    productCode = "S20";
                    break;
                case 4:
                    productCode = "S25";
                    break;

                case 5:
                    productCode = "S50";
                    break;
                case 6:
                    productCode = "S100";
                    break;
                case 7:
                    productCode = "SA5";
                    break;
                case 8:
                    productCode = "SA10";
                    break;
                case 9:
                    productCode = "SA15";
                    break;
                case 10:
                    productCode = "SA20";
                    break;
                case 11:
                    productCode = "SA25";
                    break;
                case 12:
                    productCode = "SA50";
                    break;

                case 13:
                    productCode = "SA100";
                    break;
            }

            smsPayload = productCode + "." +
                    phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendIndosatCommand) {
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            // Indosat mapping follows the twenty items in order; index 0, Reguler 2rb, gives I2.
            switch (productChoice.getSelectedIndex()) {
                case 0:
                    productCode = "I2";
                    break;
                case 1:
                    productCode = "I5";
                    break;
                case 2:
                    productCode = "I10";
                    break;
                case 3:
                    productCode = "I25";
                    break;
                case 4:
                    productCode = "I50";
                    break;
                case 5:
                    productCode = "I100";
                    break;
                case 6:
                    productCode = "IG5";
                    break;
                case 7:
                    productCode = "IG10";
                    break;
                case 8:
                    productCode = "IG25";
                    break;
                case 9:
                    productCode = "IJ5";
                    break;
                case 10:
                    productCode = "IJ10";
                    break;
                case 11:
                    productCode = "IJ25";
                    break;
                case 12:
                    productCode = "IJ50";
                    break;

                case 13:
                    productCode = "IJ100";
                    break;
                case 14:
                    productCode = "IT25";
                    break;
                case 15:
                    productCode = "IT50";
                    break;
                case 16:
                    productCode = "IT100";
                    break;
                case 17:
                    productCode = "IS5";
                    break;
                case 18:
                    productCode = "IS10";
                    break;
                case 19:
                    productCode = "IS25";
                    break;
            }

            smsPayload = productCode + "." +
                    phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendPlnCommand) {
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            // PLN mapping: indexes 0 to 7 give P20 through P200, matching the eight token amounts.
            switch (productChoice.getSelectedIndex()) {
                case 0:
                    productCode = "P20";
                    break;
                case 1:
                    productCode = "P30";
                    break;
                case 2:
                    productCode = "P50";
                    break;
                case 3:
                    productCode = "P75";
                    break;
                case 4:
                    productCode = "P100";
                    break;
                case 5:
                    productCode = "P125";
                    break;
                case 6:
                    productCode = "P150";
                    break;
                case 7:
                    productCode = "P200";
                    break;
            }
            smsPayload = productCode + "." +
                    phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendXlCommand) {
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            // XL mapping: indexes 0 to 4 give XR5 through XR100.
            switch (productChoice.getSelectedIndex()) {
                case 0:
                    productCode = "XR5";
                    break;
                case 1:
                    productCode = "XR10";
                    break;
                case 2:
                    productCode = "XR25";
                    break;
                case 3:
                    productCode = "XR50";
                    break;
                case 4:
                    productCode = "XR100";
                    break;

            }
            smsPayload = productCode + "." +
                    phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendThreeCommand) {
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            // Three mapping: indexes 0 to 7 give T1 through T100.
            switch (productChoice.getSelectedIndex()) {
                case 0:
                    productCode = "T1";
                    break;
                case 1:
                    productCode = "T5";
                    break;
                case 2:
                    productCode = "T10";
                    break;
                case 3:
                    productCode = "T20";
                    break;
                case 4:
                    productCode = "T30";
                    break;
                case 5:
                    productCode = "T40";
                    break;
                case 6:
                    productCode = "T50";
                    break;
                case 7:
                    productCode = "T100";
                    break;

            }
            smsPayload = productCode + "." +
                    phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendFlexiCommand) {
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            // Flexi mapping: indexes 0 to 4 give F5 through F100.
            switch (productChoice.getSelectedIndex()) {
                case 0:
                    productCode = "F5";
                    break;
                case 1:
                    productCode = "F10";
                    break;
                case 2:
                    productCode = "F20";
                    break;
                case 3:
                    productCode = "F50";
                    break;
                case 4:
                    productCode = "F100";
                    break;
            }
            smsPayload = productCode + "." +
                    phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendEsiaCommand) {
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            // Esia mapping: indexes 0 to 6 give E1 through E100.
            switch (productChoice.getSelectedIndex()) {
                case 0:
                    productCode = "E1";
                    break;
                case 1:
                    productCode = "E5";
                    break;
                case 2:
                    productCode = "E10";
                    break;
                case 3:
                    productCode = "E20";
                    break;
                case 4:
                    productCode = "E25";
                    break;
                case 5:
                    productCode = "E50";
                    break;
                case 6:
                    productCode = "E100";
                    break;
            }
            smsPayload = productCode + "." +
                    phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendSmartCommand) {
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            // Smart mapping: indexes 0 to 4 give CM5 through CM100.
            switch (productChoice.getSelectedIndex()) {
                case 0:
                    productCode = "CM5";
                    break;
                case 1:
                    productCode = "CM10";
                    break;
                case 2:
                    productCode = "CM20";
                    break;
                case 3:
                    productCode = "CM50";
                    break;
                case 4:
                    productCode = "CM100";
                    break;
            }
            smsPayload = productCode + "." +
                    phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendStarOneCommand) {
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            // StarOne mapping: indexes 0 to 3 give O5, O10, O50 and O100.
            switch (productChoice.getSelectedIndex()) {
                case 0:
                    productCode = "O5";
                    break;
                case 1:
                    productCode = "O10";
                    break;
                case 2:
                    productCode = "O50";
                    break;
                case 3:
                    productCode = "O100";
                    break;
            }

            smsPayload = productCode + "." +
                    phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendAxisCommand) {
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            // Axis mapping: indexes 0 to 5 give AX1 through AX100.
            switch (productChoice.getSelectedIndex()) {
                case 0:
                    productCode = "AX1";
                    break;
                case 1:
                    productCode = "AX5";
                    break;
                case 2:
                    productCode = "AX10";
                    break;
                case 3:
                    productCode = "AX25";
                    break;
                case 4:
                    productCode = "AX50";
                    break;
                case 5:
                    productCode = "AX100";
                    break;
            }

            smsPayload = productCode + "." +
                    phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendFrenCommand) {
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            // Fren mapping: indexes 0 to 3 give R10 through R100.
            switch (productChoice.getSelectedIndex()) {
                case 0:
                    productCode = "R10";
                    break;
                case 1:
                    productCode = "R25";
                    break;
                case 2:
                    productCode = "R50";
                    break;
                case 3:
                    productCode = "R100";
                    break;

            }
            smsPayload = productCode + "." +
                    phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendCeriaCommand) {
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            // Ceria mapping: indexes 0 to 4 give C5 through C100.
            switch (productChoice.getSelectedIndex()) {
                case 0:
                    productCode = "C5";
                    break;
                case 1:
                    productCode = "C10";
                    break;
                case 2:
                    productCode = "C20";
                    break;
                case 3:
                    productCode = "C50";
                    break;
                case 4:
                    productCode = "C100";
                    break;

            }
            smsPayload = productCode + "." +
                    phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendHepiCommand) {
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            // Hepi mapping: indexes 0 to 3 give H5 through H50.
            switch (productChoice.getSelectedIndex()) {
                case 0:
                    productCode = "H5";
                    break;
                case 1:
                    productCode = "H10";
                    break;
                case 2:
                    productCode = "H25";
                    break;
                case 3:
                    productCode = "H50";
                    break;

            }
            smsPayload = productCode + "." +
                    phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == continueCommand) {
            // Continue from the splash. Users not in mode 1 see the first-run info while the
            // counter is 1 and the test menu after that. Users in mode 1 get the main menu, or the
            // expiry form once the counter reaches 1000.
            if (!modeFlag.equals("1")) {
                if (counter.equals("1")) {
                    display.setCurrent(customerInfoForm2);
                    return;
                }
                currentList = "listtest";
                display.setCurrent(testMenuList);
                return;
            }
            currentList = "list";
            display.setCurrent(mainMenuList);
            loadCounter();
            counterText = counter;
            counterValue = Integer.parseInt(counterText);
            // The main menu is shown first, then replaced when the limit is reached. Example: a
            // stored counter of 1000 shows expiredText with exit, reconfirm and password commands.
            if (counterValue >= 1000) {
                customerInfoForm = new Form("Info Customer");
                StringItem counterInfo = new StringItem(null, null);
                counterInfo.setText(expiredText);
                customerInfoForm.append(counterInfo);
                customerInfoForm.addCommand(exitCommand);
                customerInfoForm.addCommand(confirmCommand);
                customerInfoForm.addCommand(passwordCommand);

                customerInfoForm.setCommandListener(this);
                display.setCurrent(customerInfoForm);
                return;
            }
        } else if (c == confirmCommand) {
            // Opens the reconfirmation form directly, without the reseller gate.
            display.setCurrent(reconfirmForm);
        } else if (c == passwordCommand) {
            display.setCurrent(passwordForm);
        } else if (c == continueInfoCommand) {
            // After the first-run info the user picks an SMS center, and showSmsCenterAlert then
            // opens the menu for the current mode.
            currentList = "SmsCenter";
            display.setCurrent(smsCenterList);

        } else if (c == reconfirmCommand) {
            display.setCurrent(resellerPasswordForm);

        } else if (c == backCommand) {

            // Back returns to the menu for the current mode rather than to the previous screen,
            // and it sets currentList to match.
            if (modeFlag.equals("1")) {

                currentList = "list";
                display.setCurrent(mainMenuList);
            } else {
                currentList = "listtest";
                display.setCurrent(testMenuList);
            }
        } else if (c == smsCenterCommand) {

            // Sets routing so the next SELECT_COMMAND picks an SMS center.
            currentList = "SmsCenter";
            display.setCurrent(smsCenterList);

        } else if (c == backKodeCommand) {
            // Returns from an operator code page to the product-code list.
            currentList = "listkode";
            display.setCurrent(productKodeList);

        } else if (c == isiPassCommand) {
            // Opens the password form.
            display.setCurrent(passwordForm);

        } else if (c == passwordOkCommand) {

            // Checked in order. The fixed alternate code opens the main menu without storing
            // anything. A match with the stored password runs activateApp, which sets mode 1.
            // Anything else shows an error and returns to this form.
            String codeCheck = passwordField.getString();
            if (codeCheck.equals(correctCode)) {
                codeOkAlert = new Alert(null);
                codeOkAlert.setString("Kode Anda Benar\nBacalah BASMALLAH");
                codeOkAlert.setType(AlertType.INFO);
                codeOkAlert.setTimeout(3000);
                // Two-argument setCurrent shows the alert and then the given screen.
                display.setCurrent(codeOkAlert, mainMenuList);
            } else if (codeCheck.equals(password)) {
                activateApp();

            } else {
                codeWrongAlert = new Alert(null);
                codeWrongAlert.setString("Kode Anda Salah \nSilahkan Ulangi lagi ");
                codeWrongAlert.setType(AlertType.INFO);
                codeWrongAlert.setTimeout(3000);
                display.setCurrent(codeWrongAlert, passwordForm);
            }
        } else if (c == resellerPasswordOkCommand) {
            // Fixed text compared with the reseller gate input; a match opens reconfirmForm.
            String resellerPassword = "089912345555";
            String resellerPasswordCheck = resellerPasswordField.getString();
            if (resellerPasswordCheck.equals(resellerPassword)) {
                display.setCurrent(reconfirmForm);
            } else {

                codeWrongAlert = new Alert(null);
                codeWrongAlert.setString("Kode Anda Salah \nSilahkan Ulangi lagi ");
                codeWrongAlert.setType(AlertType.INFO);
                codeWrongAlert.setTimeout(3000);
                display.setCurrent(codeWrongAlert, resellerPasswordForm);
            }
        } else if (c == checkSaldoCommand) {

            // Loads the counter first, so the limit test sees the stored value.
            loadCounter();
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }

            // Stops only when the counter is exactly 10, showing the expiry text with an exit
            // command alone; any other value continues to the send.
            if (counter.equals("10")) {
                customerInfoForm = new Form("Info Customer");
                StringItem counterInfo = new StringItem(null, null);
                counterInfo.setText(expiredText);
                customerInfoForm.append(counterInfo);
                customerInfoForm.addCommand(exitCommand);
                customerInfoForm.setCommandListener(this);
                display.setCurrent(customerInfoForm);
                return;
            }

            // Rewrites all four records with the counter plus one and mode 0. The in-memory
            // modeFlag is not changed here, so routing after the send still follows the current
            // mode.
            closeRecordStore();
            counterText = counter;
            counterValue = Integer.parseInt(counterText);
            counterValue++;
            counterText = String.valueOf(counterValue);
            deleteRecordStore();
            openRecordStore();
            addRecord(password);
            addRecord("0");
            addRecord(counterText);
            addRecord(smsCenter);
            // Example: PIN 1234 gives SALDO.1234.
            smsPayload = "SALDO." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == registerResellerCommand) {
            // Name, phone and email must be non-empty. Each failing check shows its own
            // three-second alert and stops the branch.
            if (nameField.getString().equals("")) {
                Alert emptyNameAlert = new Alert(null);
                emptyNameAlert.setString("Nama Belum diisi\nSilahkan Ulangi.");
                emptyNameAlert.setType(AlertType.INFO);
                emptyNameAlert.setTimeout(3000);
                display.setCurrent(emptyNameAlert);
                return;
            }
            if (phoneField.getString().equals("")) {
                Alert emptyPhoneAlert = new Alert(null);
                emptyPhoneAlert.setString("No Handphone Belum diisi\nSilahkan Ulangi.");
                emptyPhoneAlert.setType(AlertType.INFO);
                emptyPhoneAlert.setTimeout(3000);
                display.setCurrent(emptyPhoneAlert);
                return;
            }
            if (emailField.getString().equals("")) {
                Alert emptyEmailAlert = new Alert(null);
                emptyEmailAlert.setString("Alamat Email Belum diisi\nSilahkan Ulangi.");
                emptyEmailAlert.setType(AlertType.INFO);
                emptyEmailAlert.setTimeout(3000);
                display.setCurrent(emptyEmailAlert);
                return;
            }

            // Swaps in a fixed destination for this message only; run's finally block puts the
            // saved number back.
            previousSmsCenter = smsCenter;
            smsCenter = "089912345555";

            smsPayload = "Pendf. Reseller HematPulsa Sdr. " + nameField.getString() +
                    " SUKSES!\nUntuk mendapatkan ID Reseller, silahkan lakukan daftar ulang di www.appvendor.example" +
                    "$" + phoneField.getString() + "$" + emailField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == confirmApplicationCommand) {
            // When sent from reconfirmForm, the shared fields may belong to another form, so they
            // are taken from reconfirmForm by position. When sent from the test-menu form, they
            // already point at its fields.
            if (displayable == reconfirmForm) {
                nameField = (TextField) reconfirmForm.get(1);
                phoneField = (TextField) reconfirmForm.get(2);
                idField = (TextField) reconfirmForm.get(3);
                dateField = (TextField) reconfirmForm.get(4);
                emailField = (TextField) reconfirmForm.get(5);
            }
            // Name, phone, ID and date must be non-empty; email is not checked.
            if (nameField.getString().equals("")) {
                Alert emptyNameAlert = new Alert(null);
                emptyNameAlert.setString("Nama Belum diisi\nSilahkan Ulangi.");
                emptyNameAlert.setType(AlertType.INFO);
                emptyNameAlert.setTimeout(3000);
                display.setCurrent(emptyNameAlert);
                return;
            }
            if (phoneField.getString().equals("")) {
                Alert emptyPhoneAlert = new Alert(null);
                emptyPhoneAlert.setString("No Handphone Belum diisi\nSilahkan Ulangi.");
                emptyPhoneAlert.setType(AlertType.INFO);
                emptyPhoneAlert.setTimeout(3000);
                display.setCurrent(emptyPhoneAlert);
                return;
            }
            if (idField.getString().equals("")) {
                Alert emptyIdAlert = new Alert(null);
                emptyIdAlert.setString("No ID Agen Belum diisi\nSilahkan Ulangi.");
                emptyIdAlert.setType(AlertType.INFO);
                emptyIdAlert.setTimeout(3000);
                display.setCurrent(emptyIdAlert);
                return;
            }
            if (dateField.getString().equals("")) {
                Alert emptyDateAlert = new Alert(null);
                emptyDateAlert.setString("Tanggal sekarang Belum diisi\nSilahkan Ulangi.");
                emptyDateAlert.setType(AlertType.INFO);
                emptyDateAlert.setTimeout(3000);
                display.setCurrent(emptyDateAlert);
                return;
            }
            // Loads the current settings, then closes the store so it can be deleted and rewritten
            // below.
            loadCounter();
            loadMode();
            loadSmsCenter();
            closeRecordStore();

            // the activation code is built from parts of the name, phone number and date
            nameFragment = nameField.getString();
            // Needs at least four characters in the name. substring(0, 2) and substring(2, 4)
            // throw StringIndexOutOfBoundsException on shorter input, which ends this branch with
            // no alert. Example: ABCDE gives AB here and CD below.
            nameFragment = nameFragment.toUpperCase();
            nameFragment = nameFragment.substring(0, 2);

            nameFragment2 = nameField.getString();
            nameFragment2 = nameFragment2.toUpperCase();
            nameFragment2 = nameFragment2.substring(2, 4);

            // Letters cut from fixed literals, so these two pieces are the same for every user.
            bankFragment = "MANDIRI";
            bankFragment = bankFragment.toUpperCase();
            bankFragment = bankFragment.substring(1, 3);

            bankFragment2 = "PERMATA";
            bankFragment2 = bankFragment2.toUpperCase();
            bankFragment2 = bankFragment2.substring(0, 2);

            // Needs at least four phone digits. Example: 0812345 gives 12 here and 8 below.
            phoneFragment = phoneField.getString();
            phoneFragment = phoneFragment.substring(2, 4);

            phoneFragment2 = phoneField.getString();
            phoneFragment2 = phoneFragment2.substring(1, 2);

            // A fixed three-digit piece cut from the sum of two literals, the same for every user.
            numberFragment = "12345";
            counterValue = Integer.parseInt(numberFragment);
            counterValue += 137;
            numberFragment = String.valueOf(counterValue);
            numberFragment = numberFragment.substring(2, 5);

            // Only the first two date characters are used. Example: phone piece 12 and date
            // 25122012 give 1225, and adding 1246 gives 2471. Both forms use NUMERIC fields, so
            // parseInt sees digits.
            dateFragment = dateField.getString();
            dateFragment = dateFragment.substring(0, 2);
            idFragment = phoneFragment + dateFragment;
            counterValue = Integer.parseInt(idFragment);
            counterValue += 1246;
            idFragment = String.valueOf(counterValue);

            // Pieces are joined in this order: bank letters, first name pair, fixed number, phone
            // digit, second name pair, second bank letters, phone-and-date sum.
            activationCode = bankFragment + nameFragment + numberFragment + phoneFragment2 +
                    nameFragment2 + bankFragment2 + idFragment;

            // Spaces and dots from the name become V and Z. Example: name AB CD gives a second
            // pair of a space and C, stored as VC.
            activationCode = activationCode.replace(' ', 'V');
            activationCode = activationCode.replace('.', 'Z');

            counterText = counter;
            deleteRecordStore();
            openRecordStore();

            // Record 1 becomes the new code, mode becomes 0 and the counter 3, so the counter
            // check in test menu entry 4 passes from now on.
            addRecord(activationCode);
            addRecord("0");
            addRecord("3");
            addRecord(smsCenter);
            // Reads record 1 back, so password now equals activationCode and goes into the message
            // below.
            loadPassword();
            // Saved so run can restore the user's SMS center after this send.
            previousSmsCenter = smsCenter;
            // the destination number is assembled from a prefix and an offset suffix
            numberFragment = "089912341810";
            // The last four characters of the literal plus an offset form the suffix, which is
            // appended to the fixed prefix to give this message's destination.
            numberFragment = numberFragment.substring(8, 12);
            counterValue = Integer.parseInt(numberFragment);
            counterValue += 3745;
            numberFragment = String.valueOf(counterValue);
            smsCenter = "08991234" + numberFragment;

            // Carries the version, name, ID and new password, then the date, phone and email, each
            // after an & sign.
            smsPayload = "Konf. HematPulsa " + version + ", Terima kasih  Sdr. " + nameField.getString() +
                    " No ID " + idField.getString() + " Password Anda : " + password +
                    " &" + dateField.getString() + "&" + phoneField.getString() + "&" +
                    emailField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendProductCommand) {
            // Free-text send: the typed code, phone and PIN joined by dots with no table lookup.
            if (pinField.getString().equals("")) {

                display.setCurrent(emptyPinAlert);
                return;
            }
            smsPayload = productCodeField.getString() + "." + phoneField.getString() + "." + pinField.getString();

            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == sendCountedProductCommand) {
            // Loads every record, including the password, so the rewrite below keeps them.
            loadCounter();
            loadMode();
            loadSmsCenter();
            loadPassword();
            closeRecordStore();

            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            // Same exact-10 expiry test as the checkSaldoCommand branch.
            if (counter.equals("10")) {
                customerInfoForm = new Form("Info Customer");

                StringItem counterInfo = new StringItem(null, null);
                counterInfo.setText(expiredText);
                customerInfoForm.append(counterInfo);

                customerInfoForm.addCommand(exitCommand);
                customerInfoForm.setCommandListener(this);

                display.setCurrent(customerInfoForm);
                return;
            }
            counterText = counter;
            counterValue = Integer.parseInt(counterText);
            counterValue++;
            counterText = String.valueOf(counterValue);
            // Rewrites the store with the counter plus one and mode 0, in the fixed record order.
            deleteRecordStore();
            openRecordStore();
            addRecord(password);
            addRecord("0");
            addRecord(counterText);
            addRecord(smsCenter);
            smsPayload = productCodeField.getString() + "." + phoneField.getString() + "." + pinField.getString();

            smsThread = new Thread(this);
            smsThread.start();

        } else if (c == sendMultiCommand) {
            if (pinField.getString().equals("")) {

                display.setCurrent(emptyPinAlert);
                return;
            }

            // Pairs are separated by commas and the PIN ends the message. Example: S10 to 0811, X5
            // to 0812, T1 to 0813 and PIN 1234 give S10.0811,X5.0812,T1.0813.1234.
            smsPayload = productCodeField.getString() + "." +
                    phoneField.getString() + "," + productCodeField2.getString() + "." +
                    phoneField2.getString() + "," + productCodeField3.getString() + "." +
                    phoneField3.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == checkCommissionCommand) {
            if (pinField.getString().equals("")) {

                display.setCurrent(emptyPinAlert);
                return;
            }

            // Example: PIN 1234 gives CKOM.1234.
            smsPayload = "CKOM." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == parallelPhoneCommand) {
            if (pinField.getString().equals("")) {

                display.setCurrent(emptyPinAlert);
                return;
            }

            // Example: phone 0811 and PIN 1234 give THP.0811.1234.
            smsPayload = "THP." + phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == registerYmCommand) {
            if (pinField.getString().equals("")) {

                display.setCurrent(emptyPinAlert);
                return;
            }

            // The YM name typed into phoneField goes between YM. and the PIN.
            smsPayload = "YM." + phoneField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == checkBalanceCommand) {
            if (pinField.getString().equals("")) {

                display.setCurrent(emptyPinAlert);
                return;
            }

            // Same message as checkSaldoCommand, but this branch neither counts the use nor checks
            // for expiry.
            smsPayload = "SALDO." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == complaintCommand) {
            // No PIN check; the typed complaint follows INFO. as it is.
            smsPayload = "INFO." + complaintField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == changeNumberCommand) {
            // Sends to a fixed number for this message only. ID, bank and amount are joined with *
            // before the text about the number change.
            previousSmsCenter = smsCenter;
            smsCenter = "080000000019";
            smsPayload = idField.getString() + "*" + bankField.getString() + "*" + nominalField.getString() + ".Perubahan " + phoneField.getString() + " Menjadi " + phoneField2.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == depositConfirmCommand) {
            // INFO.DEP followed by ID, bank, amount, date and sender name, separated by * signs.
            smsPayload = "INFO.DEP*" + idField.getString() + "*" + bankField.getString() + "*" + nominalField.getString() +
                    "*" + dateField.getString() + "*" + nameField.getString();
            smsThread = new Thread(this);
            smsThread.start();

        } else if (c == activationCommand) {
            // Like depositConfirmCommand, but counts the use first. The rewrite stores mode 0, and
            // the message starts with INFO.AKTIFASI.
            loadCounter();
            loadMode();
            loadSmsCenter();
            closeRecordStore();

            counterText = counter;
            counterValue = Integer.parseInt(counterText);
            counterValue++;
            counterText = String.valueOf(counterValue);
            deleteRecordStore();
            openRecordStore();
            addRecord(password);
            addRecord("0");
            addRecord(counterText);
            addRecord(smsCenter);
            smsPayload = "INFO.AKTIFASI*" + idField.getString() + "*" + bankField.getString() + "*" + nominalField.getString() +
                    "*" + dateField.getString() + "*" + nameField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == checkPriceCommand) {
            if (pinField.getString().equals("")) {

                display.setCurrent(emptyPinAlert);
                return;
            }

            smsPayload = "HARGA." + productCodeField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == registerMemberCommand) {
            previousSmsCenter = smsCenter;
            smsCenter = "080000000019";
            smsPayload = "DAFTAR " + ((TextField) null).getString() + "#" + nameField.getString() + "#" + ((TextField) null).getString() + "#" + phoneField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == registerDownlineCommand) {
            // Sends to a fixed registration number for this message only. The fields are joined
            // with dots after DAFTAR.
            previousSmsCenter = smsCenter;
            smsCenter = "080000000020";
            smsPayload = "DAFTAR." + idField.getString() + "." + phoneField.getString() + "." + nameField.getString() + "." + cityField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == registerAgentCommand) {
            // Counts the registration by rewriting the store with the counter plus one and mode 0,
            // before the destination is swapped.
            loadCounter();
            loadMode();
            loadSmsCenter();
            closeRecordStore();
            counterText = counter;
            counterValue = Integer.parseInt(counterText);
            counterValue += 1;
            counterText = String.valueOf(counterValue);
            deleteRecordStore();
            openRecordStore();
            addRecord(password);
            addRecord("0");
            addRecord(counterText);
            addRecord(smsCenter);

            // Sends to a fixed registration number. The sponsor ID is CN0 followed by the sum of a
            // literal and an offset, not the value in idField.
            previousSmsCenter = smsCenter;
            smsCenter = "080000000020";
            idFragment = "83210";
            counterValue = Integer.parseInt(idFragment);
            counterValue += 8003;
            idFragment = String.valueOf(counterValue);

            smsPayload = "DAFTAR.CN0" + idFragment + "." + phoneField.getString() + "." + nameField.getString() + "." + cityField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == transferDepositCommand) {
            // Example: target A1, amount 50000 and PIN 1234 give TRANS.A1.50000.1234.
            if (pinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            smsPayload = "TRANS." + idField.getString() + "." + nominalField.getString() + "." + pinField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == activateDownlineCommand) {
            // No PIN check; pinField holds the sender ID from the Aktifasi Downline form. Example:
            // downline A1, sender B2 and 50000 give INFO.AKTIFASI A1 via transfer deposit dari B2
            // jumlah Rp. 50000.
            smsPayload = "INFO.AKTIFASI " + idField.getString() + " via transfer deposit dari " +
                    pinField.getString() + " jumlah Rp. " + nominalField.getString();
            smsThread = new Thread(this);
            smsThread.start();
        } else if (c == changePinCommand) {
            // The old PIN must be non-empty and the new PIN must equal its confirmation. Example:
            // old 1111 and new 2222 twice give GPIN.1111.2222.2222.
            if (oldPinField.getString().equals("")) {
                display.setCurrent(emptyPinAlert);
                return;
            }
            if (pinField.getString().equals(newPinConfirmField.getString())) {
                smsPayload = "GPIN." + oldPinField.getString() + "." + pinField.getString() + "." + pinField.getString();
                smsThread = new Thread(this);
                smsThread.start();
            } else {
                display.setCurrent(pinMismatchAlert);
            }
        }
    }

    /**
     * createIfNecessary is true, so the first call on a new install makes an empty store. A
     * failure is only logged, and recordStore keeps its earlier reference.
     */
    private void openRecordStore() {

        try {
            recordStore = RecordStore.openRecordStore("dbHPH10", true);
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * Must run before deleteRecordStore. Errors, such as closing a store already closed, are only
     * logged.
     */
    private void closeRecordStore() {
        try {
            recordStore.closeRecordStore();
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    private void deleteRecordStore() {

        // listRecordStores returns null when this suite owns no stores, so the delete is skipped
        // when there is nothing to delete.
        if (RecordStore.listRecordStores() != null) {
            try {
                RecordStore.deleteRecordStore("dbHPH10");
            } catch (Exception e) {
                logError(e.toString());
            }
        }
    }

    /**
     * Uses the platform default encoding. Each call appends, and in a fresh store IDs follow call
     * order starting at 1, which the load methods rely on.
     */
    private void addRecord(String data) {

        byte[] rec = data.getBytes();
        try {
            recordStore.addRecord(rec, 0, rec.length);
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * Writes to standard error with a fixed prefix. Every record store failure in this class is
     * reported only through here.
     */
    private static void logError(String message) {
        System.err.println("Msg: " + message);
    }

    /**
     * Record 1 holds the password. A missing record or a closed store leaves password unchanged
     * after logging.
     */
    private void loadPassword() {

        try {
            byte[] b = new byte[recordStore.getRecordSize(1)];
            int l = recordStore.getRecord(1, b, 0);
            password = new String(b, 0, l);
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * Record 4 holds the SMS center; on failure smsCenter keeps its current value.
     */
    private void loadSmsCenter() {
        try {
            byte[] b = new byte[recordStore.getRecordSize(4)];
            int l = recordStore.getRecord(4, b, 0);
            smsCenter = new String(b, 0, l);
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * Record 2 holds the mode flag; on failure modeFlag keeps its current value.
     */
    private void loadMode() {
        try {
            byte[] b = new byte[recordStore.getRecordSize(2)];
            int l = recordStore.getRecord(2, b, 0);
            modeFlag = new String(b, 0, l);
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * Record 3 holds the counter as decimal text; on failure counter keeps its current value.
     */
    private void loadCounter() {
        try {
            byte[] b = new byte[recordStore.getRecordSize(3)];
            int l = recordStore.getRecord(3, b, 0);
            counter = new String(b, 0, l);
        } catch (Exception e) {
            logError(e.toString());
        }
    }

    /**
     * Runs when the typed text equals the stored password. It shows the success alert followed by
     * warningForm, then rewrites the store with the same password and counter and mode 1.
     */
    private void activateApp() {
        codeOkAlert = new Alert(null);
        codeOkAlert.setString("Kode Anda Benar Sekali\nBacalah BASMALLAH");
        codeOkAlert.setType(AlertType.INFO);
        codeOkAlert.setTimeout(3000);
        display.setCurrent(codeOkAlert, warningForm);
        // The store is still open here, so these loads work before it is closed and deleted.
        loadPassword();
        activationCode = password;
        loadCounter();
        counterText = counter;
        closeRecordStore();
        deleteRecordStore();
        openRecordStore();
        addRecord(activationCode);
        addRecord("1");
        addRecord(counterText);
        addRecord(smsCenter);
        // Reloads record 2, so modeFlag becomes 1 and later back commands and send results go to
        // the main menu.
        loadMode();

    }

    /**
     * Reads InfoCustomer2.txt each time and shows it, or an error line, with a back command that
     * returns to the current mode's menu.
     */
    private void showCustomerInfo() {
        if ((infoText = readInfoCustomer2()) != null) {
            infoItem = new StringItem("", infoText);
        } else {
            infoItem = new StringItem("Error", "File InfoCustomer2.txt Tidak Ditemukan");
        }

        Form customerInfoPage = new Form("Info Customer");
        customerInfoPage.append(infoItem);
        customerInfoPage.addCommand(backCommand);
        customerInfoPage.setCommandListener(this);
        display.setCurrent(customerInfoPage);
    }

    /**
     * Reads a text resource next to the class. Each byte becomes one char, so multi-byte UTF-8
     * text would appear as several characters. A missing resource gives a null stream, whose read
     * throws, and the method then returns null.
     */
    private String readInfoCustomer2() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("InfoCustomer2.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same byte-by-byte read over InfoDeposit.txt, returning null on any failure.
     */
    private String readInfoDeposit() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("InfoDeposit.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over KodeSimpati.txt, used by the Simpati entry of the product-code list.
     */
    private String readKodeSimpati() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("KodeSimpati.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over KodeAs.txt, used by the Kartu As entry.
     */
    private String readKodeAs() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("KodeAs.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over KodeMentari.txt, used by the Indosat entry.
     */
    private String readKodeMentari() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("KodeMentari.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over KodeIM3.txt, called from case 13 of the product-code switch.
     */
    private String readKodeIM3() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("KodeIM3.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over KodeXL.txt, used by the XL entry.
     */
    private String readKodeXL() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("KodeXL.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over Kode3.txt, used by the Three entry.
     */
    private String readKode3() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("Kode3.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over KodeFlexi.txt, used by the Flexi entry.
     */
    private String readKodeFlexi() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("KodeFlexi.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over KodeEsia.txt, used by the Esia entry.
     */
    private String readKodeEsia() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("KodeEsia.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over KodeSmart.txt, used by the Smart entry.
     */
    private String readKodeSmart() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("KodeSmart.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over KodeStarOne.txt, used by the StarOne entry.
     */
    private String readKodeStarOne() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("KodeStarOne.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over KodeAxis.txt, used by the Axis entry.
     */
    private String readKodeAxis() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("KodeAxis.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over KodeFren.txt, used by the Fren entry.
     */
    private String readKodeFren() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("KodeFren.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over KodeCeria.txt, used by the Ceria entry.
     */
    private String readKodeCeria() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("KodeCeria.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over KodeHepi.txt, used by the Hepi entry.
     */
    private String readKodeHepi() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("KodeHepi.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Same read over InfoCustomer.txt, used by test menu entry 0.
     */
    private String readInfoCustomer() {
        String s = null;
        InputStream is = getClass().getResourceAsStream("InfoCustomer.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chars;
            while ((chars = is.read()) != -1) {
                sb.append((char) chars);
            }
            s = sb.toString();
            is.close();
        } catch (Exception ex) {
            return null;
        }
        return s;
    }

    /**
     * Rewrites all four records from the in-memory fields after an SMS center change. The close
     * comes first because an open store cannot be deleted.
     */
    private void saveRecords() {
        closeRecordStore();
        deleteRecordStore();
        openRecordStore();
        addRecord(password);
        addRecord(modeFlag);
        addRecord(counter); //keep the counter the same
        addRecord(smsCenter);
    }

    /**
     * Shows the chosen number for three seconds, then the menu for the current mode, with
     * currentList set to match.
     */
    private void showSmsCenterAlert() {
        Alert smsCenterAlert = new Alert(null);
        smsCenterAlert.setString(" No SMS Center " + smsCenter);
        smsCenterAlert.setType(AlertType.INFO);
        smsCenterAlert.setTimeout(3000);

        if (modeFlag.equals("1")) {
            currentList = "list";
            display.setCurrent(smsCenterAlert, mainMenuList);
        } else {
            currentList = "listtest";
            display.setCurrent(smsCenterAlert, testMenuList);
        }

    }

    /**
     * Sends smsPayload to smsCenter on the sender thread, then shows a result alert and a screen.
     * Both fields must be set before the thread starts.
     */
    public void run() {
        MessageConnection smsconn = null;

        String addr = "sms://" + smsCenter;

        try {
            // send
            smsconn = (MessageConnection) Connector.open(addr);

            // Asks the connection for a text message so the payload can be set as a string.
            TextMessage txtmessage = (TextMessage) smsconn.newMessage(MessageConnection.TEXT_MESSAGE);

            // The address is set on the message as well as on the connection.
            txtmessage.setAddress(addr);
            txtmessage.setPayloadText(smsPayload);
            smsconn.send(txtmessage);

            sentAlert = new Alert(null);
            sentAlert.setString("Sukses! Terkirim ke nomor " + addr.substring(6));
            sentAlert.setType(AlertType.INFO);
            sentAlert.setTimeout(3000);

            // On success the display goes to the menu for the current mode. On failure, below, the
            // user stays on the current screen behind the alert.
            if (modeFlag.equals("1")) {
                currentList = "list";
                display.setCurrent(sentAlert, mainMenuList);
            } else {
                currentList = "listtest";
                display.setCurrent(sentAlert, testMenuList);
            }

        } catch (IOException ex) {

            // Only IOException is caught here; the stack trace is printed and a three-second error
            // alert is shown.
            ex.printStackTrace();
            Alert failedAlert = new Alert(null);
            failedAlert.setString("Gagal! Tidak terkirim ke nomor " + addr.substring(6));
            failedAlert.setType(AlertType.ERROR);
            failedAlert.setTimeout(3000);
            display.setCurrent(failedAlert);
        } finally {
            // restore the SMS center that was replaced for a one-off destination
            if (previousSmsCenter != "") {
                smsCenter = previousSmsCenter;
                previousSmsCenter = "";
            }

            // Closed whether or not sending succeeded; close errors are printed and ignored.
            if (smsconn != null) {

                try {
                    smsconn.close();
                } catch (IOException ex) {

                    ex.printStackTrace();
                }
            }
        }

    }

    // accessors for the banner image
    void setBannerImage(Image image) {
        // Stores the image as given; this class does not copy or scale it.
        bannerImage = image;
    }

    /**
     * Returns null until setBannerImage has been called, because bannerImage is assigned nowhere
     * else in this class.
     */
    Image getBannerImage() {
        return bannerImage;
    }
}
