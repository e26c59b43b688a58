/*
 * Drives a multi-step sign-up screen held in one mutable RegisterState published through LiveData,
 * with one-shot messages and the login result sent separately as Event objects. The screen picks a
 * type with chooseRegister, fills fields through the write setters, calls next to validate the
 * contact and reach the code step, then calls register to submit. Both next and register branch on
 * registerType to a phone, email or phoneRef variant. Each registration variant saves the returned
 * user, then logs in and stores the returned token on that saved user before posting loginSuccess.
 * Each repository callback reports failure as a message event and leaves the step unchanged.
 */
package com.bralarix.bigmouth.features.register;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.client.bigmouth.webserver.RegisterClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserRegisterCo;
import com.bralarix.bigmouth.comm.Callback;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;
import com.bralarix.bigmouth.repository.AppServices;
import com.bralarix.bigmouth.repository.RegisterRepository;
import com.bralarix.bigmouth.utils.PhoneNumberValidator;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;

public class RegisterViewModel extends ViewModel {

    /**
     * Holds one RegisterState instance that the methods mutate in place and then repost, so
     * observers keep receiving the same object.
     */
    final MutableLiveData<RegisterState> state = new MutableLiveData<>();

    /**
     * One-shot notifications: error text from local validation or the server, and the final login
     * success.
     */
    final MutableLiveData<Event<RegisterEvent>> event = new MutableLiveData<>();

    final RegisterRepository repository = AppServices.getRegisterRepository();

    public RegisterViewModel() {
        // postValue hands the value to the main thread later, so getValue can still return null
        // right after construction; getStateValue covers that gap.
        state.postValue(new RegisterState());
    }

    /**
     * Starting a type clears the fields of all three variants, so values typed under a previous
     * type cannot leak into the new request.
     */
    public void chooseRegister(RegisterType type) {
        RegisterState stateValue = getStateValue();
        stateValue.registerType = type;
        stateValue.step = RegisterStep.Step_PhoneEmail;
        stateValue.phone = "";
        stateValue.phoneCode = "";
        stateValue.email = "";
        stateValue.emailCode = "";
        stateValue.phoneRef = "";
        stateValue.phoneRefCode = "";
        state.postValue(stateValue);
    }

    /**
     * Any registerType other than PHONE or EMAIL, null included, takes the phoneRef path.
     */
    public void next() {
        RegisterState stateValue = getStateValue();
        if (stateValue.registerType == RegisterType.PHONE) {
            sendPhoneCode();
        } else if (stateValue.registerType == RegisterType.EMAIL) {
            sendEmailCode();
        } else {
            phoneRefFinish();
        }
    }

    /**
     * Branches the same way as next; the code fields are sent as typed, with no local check.
     */
    public void register() {
        RegisterState stateValue = getStateValue();
        if (stateValue.registerType == RegisterType.PHONE) {
            phoneRegister();
        } else if (stateValue.registerType == RegisterType.EMAIL) {
            emailRegister();
        } else {
            phoneRefRegister();
        }
    }

    /**
     * Returns to the menu step but keeps the typed fields; only chooseRegister clears them.
     */
    public void backMenu(){
        RegisterState stateValue = getStateValue();
        stateValue.step = RegisterStep.Step_Menu;
        state.postValue(stateValue);
    }

    /**
     * Each write setter stores the raw text unvalidated; validation happens only when next runs.
     */
    public void writePhone(String value) {
        RegisterState stateValue = getStateValue();
        stateValue.phone = value;
        state.postValue(stateValue);
    }

    public void writePhoneCode(String value) {
        RegisterState stateValue = getStateValue();
        stateValue.phoneCode = value;
        state.postValue(stateValue);
    }

    public void writeEmail(String value) {
        RegisterState stateValue = getStateValue();
        stateValue.email = value;
        state.postValue(stateValue);
    }

    public void writeEmailCode(String value) {
        RegisterState stateValue = getStateValue();
        stateValue.emailCode = value;
        state.postValue(stateValue);
    }

    public void writePhoneRef(String value) {
        RegisterState stateValue = getStateValue();
        stateValue.phoneRef = value;
        state.postValue(stateValue);
    }

    public void writePhoneRefCode(String value) {
        RegisterState stateValue = getStateValue();
        stateValue.phoneRefCode = value;
        state.postValue(stateValue);
    }

    /**
     * If no value is set yet, a fresh state is both posted and returned, so the caller mutates the
     * instance that becomes the LiveData value.
     */
    private RegisterState getStateValue() {
        RegisterState value = state.getValue();
        if (value == null) {
            value = new RegisterState();
            state.postValue(value);
        }
        return value;
    }

    /**
     * Only a phone that passes local validation reaches the server; a success response advances to
     * Step_Code, otherwise the server's error text is shown and the step stays.
     */
    private void sendPhoneCode() {
        RegisterState stateValue = getStateValue();
        if (!PhoneNumberValidator.isValidPhoneNumber(stateValue.phone)) {
            event.postValue(new Event<>(RegisterEvent.postMessage("手机号码不正确")));
            return;
        }
        repository.sendAliPhoneRegisterCode(stateValue.phone, new Callback<Response>() {
            @Override
            public void onSuccess(Response data) {
                if (data.getSuccess()) {
                    // Re-reads the state inside the callback because fields may have been edited
                    // while the request was in flight.
                    RegisterState state = getStateValue();
                    state.step = RegisterStep.Step_Code;
                    RegisterViewModel.this.state.postValue(state);
                } else {
                    event.postValue(new Event<>(RegisterEvent.postMessage(data.getErrMessage())));
                }
            }

            @Override
            public void onError(Exception e) {
                event.postValue(new Event<>(RegisterEvent.postMessage(e.getMessage())));
            }
        });
    }

    /**
     * The email is only checked for being empty before the code request; chooseRegister sets it to
     * an empty string, so isEmpty has a value to test.
     */
    private void sendEmailCode() {
        RegisterState stateValue = getStateValue();
        if (stateValue.email.isEmpty()) {
            event.postValue(new Event<>(RegisterEvent.postMessage("email不正确")));
            return;
        }
        repository.sendEmailRegisterCode(stateValue.email, new Callback<Response>() {
            @Override
            public void onSuccess(Response data) {
                if (data.getSuccess()) {
                    RegisterState state = getStateValue();
                    state.step = RegisterStep.Step_Code;
                    RegisterViewModel.this.state.postValue(state);
                } else {
                    event.postValue(new Event<>(RegisterEvent.postMessage(data.getErrMessage())));
                }
            }

            @Override
            public void onError(Exception e) {
                event.postValue(new Event<>(RegisterEvent.postMessage(e.getMessage())));
            }
        });
    }

    /**
     * Unlike the other two variants, no code is requested from the server; a valid phoneRef moves
     * straight to Step_Code.
     */
    private void phoneRefFinish() {
        RegisterState stateValue = getStateValue();
        if (!PhoneNumberValidator.isValidPhoneNumber(stateValue.phoneRef)) {
            event.postValue(new Event<>(RegisterEvent.postMessage("手机号码不正确")));
            return;
        }
        stateValue.step = RegisterStep.Step_Code;
        state.postValue(stateValue);
    }

    /**
     * Registration type 1, with the phone number used as both name and phone and the typed code
     * sent as registCode.
     */
    private void phoneRegister() {
        RegisterState stateValue = getStateValue();
        UserRegisterCo co = new UserRegisterCo();
        co.setRegistType(1);
        co.setName(stateValue.phone);
        co.setPhone(stateValue.phone);
        co.setRegistCode(stateValue.phoneCode);
        repository.aliPhoneRegister(co, new Callback<SingleResponse<UserCo>>() {
            @Override
            public void onSuccess(SingleResponse<UserCo> data) {
                if (data.getSuccess()) {
                    UserCo data1 = data.getData();
                    // Saved before login because login's success path loads this stored user back
                    // to attach the token.
                    UserUtils.saveUser(data1);
                    // The returned userId and registCode serve as the login's username and
                    // password.
                    login(data1.getUserId(), data1.getRegistCode());
                } else {
                    event.postValue(new Event<>(RegisterEvent.postMessage(data.getErrMessage())));
                }
            }

            @Override
            public void onError(Exception e) {
                event.postValue(new Event<>(RegisterEvent.postMessage(e.getMessage())));
            }
        });
    }

    /**
     * Registration type 2, with the email used as both name and email.
     */
    private void emailRegister() {
        RegisterState stateValue = getStateValue();
        UserRegisterCo co = new UserRegisterCo();
        co.setRegistType(2);
        co.setName(stateValue.email);
        co.setEmail(stateValue.email);
        co.setRegistCode(stateValue.emailCode);
        repository.emailRegister(co, new Callback<SingleResponse<UserCo>>() {
            @Override
            public void onSuccess(SingleResponse<UserCo> data) {
                if (data.getSuccess()) {
                    UserCo data1 = data.getData();
                    UserUtils.saveUser(data1);
                    login(data1.getUserId(), data1.getRegistCode());
                } else {
                    event.postValue(new Event<>(RegisterEvent.postMessage(data.getErrMessage())));
                }
            }

            @Override
            public void onError(Exception e) {
                event.postValue(new Event<>(RegisterEvent.postMessage(e.getMessage())));
            }
        });
    }

    /**
     * Built like phoneRegister with type 1, but from the phoneRef fields and sent through
     * refRegister.
     */
    private void phoneRefRegister() {
        RegisterState stateValue = getStateValue();
        UserRegisterCo co = new UserRegisterCo();
        co.setRegistType(1);
        co.setName(stateValue.phoneRef);
        co.setPhone(stateValue.phoneRef);
        co.setRegistCode(stateValue.phoneRefCode);
        repository.refRegister(co, new Callback<SingleResponse<UserCo>>() {
            @Override
            public void onSuccess(SingleResponse<UserCo> data) {
                if (data.getSuccess()) {
                    UserCo data1 = data.getData();
                    UserUtils.saveUser(data1);
                    login(data1.getUserId(), data1.getRegistCode());
                } else {
                    event.postValue(new Event<>(RegisterEvent.postMessage(data.getErrMessage())));
                }
            }

            @Override
            public void onError(Exception e) {
                event.postValue(new Event<>(RegisterEvent.postMessage(e.getMessage())));
            }
        });
    }

    /**
     * Final step shared by all three registration paths; only its success posts loginSuccess.
     */
    private void login(String username, String password){
        repository.login(username, password, new Callback<SingleResponse<RegisterClient.LoginSuccessRet>>() {
            @Override
            public void onSuccess(SingleResponse<RegisterClient.LoginSuccessRet> data) {
                if (!data.getSuccess()) {
                    event.postValue(new Event<>(RegisterEvent.postMessage(data.getErrMessage())));
                    return;
                }
                RegisterClient.LoginSuccessRet data1 = data.getData();
                // Relies on the user saved just before login was called; the JWT is added to it
                // and it is saved again before the success event goes out.
                UserCo userCo = UserUtils.load();
                userCo.setUserToken(data1.getJwt());
                UserUtils.saveUser(userCo);
                event.postValue(new Event<>(RegisterEvent.loginSuccess()));
            }

            @Override
            public void onError(Exception e) {
                // getMessage may return null, in which case the message event carries null text.
                event.postValue(new Event<>(RegisterEvent.postMessage(e.getMessage())));
            }
        });
    }

}
