#!/usr/bin/env python3
"""Brings into the build every out-of-build file that now compiles: `tools/bring-in.py [PREFIX ...]` tries the
listed files (all of them, or those under the given path prefixes), runs `mvn compile` and leaves out again each
file that fails, until the build is green; then rewrites pom.xml and README.md through tools/out-of-build.py."""
import os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
out = re.findall(r'<exclude name="([^"]+)"/>', open('pom.xml').read())
prefixes = sys.argv[1:]
trying = [f for f in out if not prefixes or f.startswith(tuple(prefixes))]
keep_out = set(out) - set(trying)
left_out = set()

def write(names):
    open('target/out-of-build.txt', 'w').write('\n'.join(sorted(names)) + '\n')
    subprocess.run([sys.executable, 'tools/out-of-build.py', 'target/out-of-build.txt'], check=True)

os.makedirs('target', exist_ok=True)
for round_no in range(1, 30):
    write(keep_out | left_out)
    r = subprocess.run(['mvn', '-q', '-B', 'compile'], capture_output=True, text=True)
    log = r.stdout + r.stderr
    bad = set(re.findall(r'src-build/(\S+?\.(?:java|kt))', log)) - keep_out - left_out
    bad &= set(out)  # only first-commit files leave the build; errors elsewhere are for you to mend
    print(f'round {round_no}: {len(bad)} more left out', file=sys.stderr)
    if r.returncode == 0:
        break
    if not bad:
        print(log[-4000:], file=sys.stderr)
        sys.exit('build fails in files that are not first-commit out-of-build candidates')
    left_out |= bad
print(f'brought in {len(trying) - len(left_out)} of {len(trying)}; {len(keep_out | left_out)} still out', file=sys.stderr)
