/*
 * Drives a multi-step registration screen from a RegisterViewModel. Button clicks and text edits
 * are forwarded to the view model, and its state LiveData comes back through render, which shows
 * or hides sections and fills in titles and fields. One-off results arrive on a separate event
 * LiveData wrapped in Event, and the observer acts only when getContentIfNotHandled returns
 * content. The isUiRefreshing flag is shared between the state observer and the text watchers:
 * while render writes into the fields, the watchers ignore those changes so they are not echoed
 * back to the view model.
 */
package com.bralarix.bigmouth.features.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.comm.SimpleTextWatcher;
import com.bralarix.bigmouth.databinding.ActivityRegisterBinding;
import com.bralarix.bigmouth.ui.activity.MainActivity;
import com.bralarix.bigmouth.viewmodel.Event;

public class RegisterActivity extends AppCompatActivity {

    ActivityRegisterBinding binding;
    RegisterViewModel registerViewModel;
    /**
     * True only while render runs; every text watcher reads it.
     */
    private boolean isUiRefreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // ViewModelProvider(this) scopes the view model to this activity, so its state survives
        // configuration changes such as rotation and is delivered again to the new observer.
        registerViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        registerViewModel.state.observe(this, new Observer<RegisterState>() {
            @Override
            public void onChanged(RegisterState registerState) {
                // Cleared in finally, so that an exception in render cannot leave the watchers
                // permanently muted.
                isUiRefreshing = true;
                try {
                    render(registerState);
                } finally {
                    isUiRefreshing = false;
                }
            }
        });
        registerViewModel.event.observe(this, new Observer<Event<RegisterEvent>>() {
            @Override
            public void onChanged(Event<RegisterEvent> registerEventEvent) {
                // A null result means there is nothing to act on, so the observer returns without
                // a toast or navigation.
                RegisterEvent event = registerEventEvent.getContentIfNotHandled();
                if (event == null) {
                    return;
                }
                switch (event.type) {
                    case MESSAGE: {
                        Toast.makeText(RegisterActivity.this, event.message, Toast.LENGTH_LONG).show();
                        break;
                    }
                    // Finishing after starting MainActivity removes the registration screen from
                    // the back stack, so pressing Back in the main screen does not return here.
                    case LOGIN_SUCCESS: {
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    }
                }
            }
        });
        bindInputEvent();
    }


    /**
     * The listeners only forward input to the view model; any resulting change on screen comes
     * back through the state observer, not from these callbacks.
     */
    private void bindInputEvent() {
        binding.buttonNext.setOnClickListener(view -> {
            registerViewModel.next();
        });
        binding.buttonRegister.setOnClickListener(view -> {
            registerViewModel.register();
        });
        binding.buttonPhoneRegister.setOnClickListener(view -> {
            registerViewModel.chooseRegister(RegisterType.PHONE);
        });
        binding.buttonEmailRegister.setOnClickListener(view -> {
            registerViewModel.chooseRegister(RegisterType.EMAIL);
        });
        binding.buttonPhoneRefRegister.setOnClickListener(view -> {
            registerViewModel.chooseRegister(RegisterType.PHONE_REF);
        });
        binding.textViewBackMenu.setOnClickListener(view -> {
            registerViewModel.backMenu();
        });

        binding.editTextPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Without this guard, a setText call in render would pass the value it just copied
                // from the state back to the view model as if the user had typed it.
                if (isUiRefreshing) {
                    return;
                }
                registerViewModel.writePhone(editable.toString());
            }
        });

        binding.editTextPhoneCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (isUiRefreshing) {
                    return;
                }
                registerViewModel.writePhoneCode(editable.toString());
            }
        });

        binding.editTextEmail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (isUiRefreshing) {
                    return;
                }
                registerViewModel.writeEmail(editable.toString());
            }
        });

        binding.editTextEmailCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (isUiRefreshing) {
                    return;
                }
                registerViewModel.writeEmailCode(editable.toString());
            }
        });

        binding.editTextPhoneRef.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (isUiRefreshing) {
                    return;
                }
                registerViewModel.writePhoneRef(editable.toString());
            }
        });

        binding.editTextPhoneRefCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (isUiRefreshing) {
                    return;
                }
                registerViewModel.writePhoneRefCode(editable.toString());
            }
        });
    }

    /**
     * Derives every visibility from step and registerType alone. Example: the default state
     * (Step_Menu, PHONE) shows layoutMenu and layoutPhone, and hides the input and code
     * containers, both buttons and the back link. Step_Code with EMAIL shows layoutEmail, the
     * subtitle, the code inputs, buttonRegister and the back link.
     */
    private void render(RegisterState state) {

        binding.layoutMenu.setVisibility(state.step == RegisterStep.Step_Menu ? View.VISIBLE : View.GONE);

        binding.layoutPhone.setVisibility(state.registerType == RegisterType.PHONE ? View.VISIBLE : View.GONE);
        binding.layoutEmail.setVisibility(state.registerType == RegisterType.EMAIL ? View.VISIBLE : View.GONE);
        binding.layoutPhoneRef.setVisibility(state.registerType == RegisterType.PHONE_REF ? View.VISIBLE : View.GONE);

        // The subtitle is visible only in Step_Code, which matches the title branch below, the
        // only place its text is set.
        binding.textViewTitleSub.setVisibility(state.step == RegisterStep.Step_Code ? View.VISIBLE : View.GONE);
        binding.editTextPhoneCon.setVisibility(state.step == RegisterStep.Step_PhoneEmail ? View.VISIBLE : View.GONE);
        binding.editTextEmailCon.setVisibility(state.step == RegisterStep.Step_PhoneEmail ? View.VISIBLE : View.GONE);
        binding.editTextPhoneRefCon.setVisibility(state.step == RegisterStep.Step_PhoneEmail ? View.VISIBLE : View.GONE);

        binding.editTextPhoneCodeCon.setVisibility(state.step == RegisterStep.Step_Code ? View.VISIBLE : View.GONE);
        binding.editTextEmailCodeCon.setVisibility(state.step == RegisterStep.Step_Code ? View.VISIBLE : View.GONE);
        binding.editTextPhoneRefCodeCon.setVisibility(state.step == RegisterStep.Step_Code ? View.VISIBLE : View.GONE);

        binding.buttonNext.setVisibility(state.step == RegisterStep.Step_PhoneEmail ? View.VISIBLE : View.GONE);
        binding.buttonRegister.setVisibility(state.step == RegisterStep.Step_Code ? View.VISIBLE : View.GONE);

        binding.textViewBackMenu.setVisibility(state.step == RegisterStep.Step_Menu ? View.GONE : View.VISIBLE);


        // The final else covers Step_Code. Inside each step, PHONE_REF is handled by the trailing
        // else branch.
        if (state.step == RegisterStep.Step_Menu) {
            binding.textViewTitle.setText("欢迎使用 SayNow");
        } else if (state.step == RegisterStep.Step_PhoneEmail) {
            if (state.registerType == RegisterType.PHONE) {
                binding.textViewTitle.setText("手机号注册");
            } else if (state.registerType == RegisterType.EMAIL) {
                binding.textViewTitle.setText("email注册");
            } else {
                binding.textViewTitle.setText("邀请码注册");
            }
        } else {
            if (state.registerType == RegisterType.PHONE) {
                binding.textViewTitle.setText("注册码已经发送至");
                binding.textViewTitleSub.setText(state.phone);
            } else if (state.registerType == RegisterType.EMAIL) {
                binding.textViewTitle.setText("注册码已经发送至");
                binding.textViewTitleSub.setText(state.email);
            } else {
                binding.textViewTitle.setText("邀请码绑定如下号码");
                binding.textViewTitleSub.setText(state.phoneRef);
            }
        }

        // 输入的内容，如果控件处于input焦点中也不需要重新setText
        if (!binding.editTextPhone.isFocused()) {
            // Skipping the focused field leaves the cursor and any selection where the user put
            // them. The other fields are overwritten in full, so their content always follows the
            // state.
            binding.editTextPhone.setText(state.phone);
        }
        if (!binding.editTextPhoneCode.isFocused()) {
            binding.editTextPhoneCode.setText(state.phoneCode);
        }
        if (!binding.editTextEmail.isFocused()) {
            binding.editTextEmail.setText(state.email);
        }
        if (!binding.editTextEmailCode.isFocused()) {
            binding.editTextEmailCode.setText(state.emailCode);
        }
        if (!binding.editTextPhoneRef.isFocused()) {
            binding.editTextPhoneRef.setText(state.phoneRef);
        }
        if (!binding.editTextPhoneRefCode.isFocused()) {
            binding.editTextPhoneRefCode.setText(state.phoneRefCode);
        }
    }
}
