#!/bin/bash
# Makes the stand-ins' TLS key and the trust store and hosts file that point the code's host names at this machine.
# usage: stub-certs.sh TARGETDIR KEYTOOL
set -e
out="$1/stub-certs"; keytool="$2"
hosts="server.example audio.example sound-storage.example www.vendor.example www.image-server.example relay.example dashscope.aliyuncs.com api.coze.cn openspeech.bytedance.com"
[ -f "$out/truststore.p12" ] && exit 0
mkdir -p "$out"
san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
"$keytool" -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=server.example -ext "san=$san" \
  -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
"$keytool" -exportcert -alias stub -keystore "$out/server.p12" -storepass changeit -file "$out/stub.cer"
"$keytool" -importcert -noprompt -alias stub -file "$out/stub.cer" -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit
for h in $hosts; do echo "127.0.0.1 $h"; done > "$out/hosts"
